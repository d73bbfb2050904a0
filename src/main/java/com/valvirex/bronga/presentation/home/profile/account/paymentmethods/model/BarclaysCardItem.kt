package com.valvirex.bronga.presentation.home.profile.account.paymentmethods.model

import android.text.SpannableString

/** A row of the store-card list in payment methods: the section title, then one row per card. */
sealed class BarclaysCardItem {
    data class BarclaysTitle(val title: String) : BarclaysCardItem()

    data class BarclaysCard(val accountId: String, val cardName: SpannableString) : BarclaysCardItem()
}
