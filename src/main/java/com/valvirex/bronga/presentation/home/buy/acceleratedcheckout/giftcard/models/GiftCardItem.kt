package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.models

/** A row of the checkout's gift card list. */
sealed class GiftCardItem {
    /** A gift card applied to the order: [amount] of it pays the order, [lastFour] names it. */
    data class DetailGiftCardItem(
        val id: String,
        val lastFour: String,
        val amount: String,
        val balance: String?,
    ) : GiftCardItem()
}
