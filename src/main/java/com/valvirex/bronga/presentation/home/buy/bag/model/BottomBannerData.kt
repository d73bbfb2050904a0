package com.valvirex.bronga.presentation.home.buy.bag.model

import android.view.animation.Animation
import androidx.annotation.DrawableRes

/** The banner shown at the bottom of the bag: its icon, how it slides in and out, and its text. */
data class BottomBannerData(
    @DrawableRes val iconResId: Int,
    val slideIn: Animation?,
    val slideOut: Animation?,
    val textMessage: String,
    val autoDismiss: Boolean
)
