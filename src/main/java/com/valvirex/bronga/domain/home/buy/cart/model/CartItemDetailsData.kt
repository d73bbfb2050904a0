package com.valvirex.bronga.domain.home.buy.cart.model

import java.io.Serializable

/** A discount on a bag line as the server sends it. */
data class AdjustmentData(
    val id: String,
    val amount: Double,
    val code: String? = null,
    val plcc: Boolean = false,
    val associate: Boolean = false,
    val orderLevel: Boolean = false,
    val lineAndBrand: Boolean = false,
    val automatic: Boolean = false,
    val displayName: String? = null,
    val promotionDescription: String? = null,
    val adjustmentFlags: List<FlagData> = emptyList(),
) : Serializable

data class FlagData(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?,
) : Serializable

/** A flag on a product (low stock, est. ship date, ...) with its messages. */
data class ProductFlagData(
    val flagType: String,
    val messages: List<String> = emptyList(),
    val displayMessages: List<String> = emptyList(),
    val infoMessage: InfoMessageData? = null,
) : Serializable

data class InfoMessageData(
    val infoType: String,
    val messages: List<String>,
) : Serializable

/** The seller of a line sold by a partner, not by the store itself. */
data class ThirdPartyDetailsData(
    val webVendorName: String?,
    val vendorId: String?,
) : Serializable

data class SavingsData(
    val totalSavingsOfSku: Double,
    val totalSavingsOfSingleSku: Double,
    val markdownSavings: Double,
    val rewardSavings: Double,
    val skuSavings: List<SkuSavingData> = emptyList(),
) : Serializable

data class ItemSavingsData(
    val totalItemSavings: Double,
    val discountPriceSavings: Double,
    val skuSavings: List<SkuSavingData> = emptyList(),
) : Serializable

data class SkuSavingData(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String? = null,
) : Serializable
