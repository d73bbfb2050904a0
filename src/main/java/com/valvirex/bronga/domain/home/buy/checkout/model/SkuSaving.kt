package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** One discount line of a SKU's savings: the code applied, what it took off, and its label. */
data class SkuSaving(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String? = null
) : Serializable
