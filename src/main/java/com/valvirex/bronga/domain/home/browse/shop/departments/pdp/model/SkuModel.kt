package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** One sellable sku: its color, fit, size and inseam ids, price bounds and availability. */
data class SkuModel(
    val id: String,
    val isAvailable: Boolean? = null,
    val discount: String? = null,
    val minEffectiveSku: Double? = null,
    val maxEffectiveSku: Double? = null,
    val minRegularSku: Double? = null,
    val maxRegularSku: Double? = null,
    val colorIds: List<String>? = null,
    val colorId: String? = null,
    val fitId: String? = null,
    val sizeId: String? = null,
    val inseamId: String? = null,
    val isPetite: Boolean = false,
    val onOrderShipDate: String? = null,
    val marketingHighLights: List<String>? = null,
    val webDiscountPercentage: Double? = null,
    val bopisExclusionStartDate: String = "",
    val bopisExclusionEndDate: String = "",
    val backorderStatus: String? = null
) : Serializable
