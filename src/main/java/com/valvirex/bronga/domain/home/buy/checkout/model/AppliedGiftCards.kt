package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** A gift card applied to the order: what it pays ([amount]) and what is left on it ([balance]). */
data class AppliedGiftCards(
    val id: String,
    val lastFour: String,
    val amount: Double,
    val balance: Double? = null,
) : Serializable
