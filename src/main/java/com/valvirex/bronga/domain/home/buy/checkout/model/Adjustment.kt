package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/**
 * A discount applied to a bag line or to the order: a promo code, an employee or card discount.
 */
data class Adjustment(
    val id: String,
    val amount: Double,
    val code: String?,
    val plcc: Boolean,
    val associate: Boolean,
    val orderLevel: Boolean,
    val lineAndBrand: Boolean,
    val automatic: Boolean,
    val displayName: String?,
    val promotionDescription: String?,
    val adjustmentFlags: List<Flag>
) : Serializable

data class Flag(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?
) : Serializable
