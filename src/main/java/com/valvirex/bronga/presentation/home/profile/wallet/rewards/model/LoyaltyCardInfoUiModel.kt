package com.valvirex.bronga.presentation.home.profile.wallet.rewards.model

import android.graphics.drawable.Drawable

/** What the loyalty card view shows: name, tier visuals, points and their accessibility texts. */
data class LoyaltyCardInfoUiModel(
    val isCardHolder: Boolean,
    val tierColor: Int,
    val barColor: Int,
    val customerName: String?,
    val tierTitle: String,
    val tierIconDrawable: Drawable,
    val loyaltyPointsLabel: String,
    val accessibilityDescription: String,
    val tierAccessibilityLabelText: String,
    val activePointPercentage: Int,
)
