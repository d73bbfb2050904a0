package com.valvirex.bronga.presentation.home.profile.account.myorders.model

import androidx.annotation.DrawableRes

/** A thumbnail of an order group: its url (empty for the lines without a picture), placeholder and count. */
data class PurchaseHistoryItemImage(
    val url: String,
    @DrawableRes val placeholder: Int?,
    val quantity: Int
)
