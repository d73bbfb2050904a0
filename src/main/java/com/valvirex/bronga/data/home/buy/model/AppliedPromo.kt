package com.valvirex.bronga.data.home.buy.model

/** A promo code the shopper asked to apply, by promotion id; [isAutoApplied] when the app applied it by itself. */
data class AppliedPromo(
    val promoId: String,
    val promoCode: String,
    val isAutoApplied: Boolean
)
