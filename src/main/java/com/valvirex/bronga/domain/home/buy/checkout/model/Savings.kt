package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** What a bag line saves over all its pieces and for one piece, split by markdowns and rewards. */
data class Savings(
    val totalSavingsOfSku: Double,
    val totalSavingsOfSingleSku: Double,
    val markdownSavings: Double,
    val rewardSavings: Double,
    val skuSavings: List<SkuSaving>,
) : Serializable

/** What a bag line saves in all and through its discounted price. */
data class ItemSavings(
    val totalItemSavings: Double,
    val discountPriceSavings: Double,
    val skuSavings: List<SkuSaving>,
) : Serializable
