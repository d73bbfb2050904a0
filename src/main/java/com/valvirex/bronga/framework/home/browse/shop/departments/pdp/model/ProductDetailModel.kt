package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import java.io.Serializable

/**
 * A product as the product detail screen shows it. ProductDetailMapper builds it positionally, so
 * the parameter order is part of its contract.
 */
data class ProductDetailModel(
    val id: String,
    val name: String?,
    val currentMinPrice: Double?,
    val currentMaxPrice: Double?,
    val regularMinPrice: Double?,
    val regularMaxPrice: Double?,
    val modelStyle: String?,
    val description: String?,
    val imageResources: LinkedHashMap<String, ArrayList<ImageURLModel>>?,
    val imageIds: List<String>?,
    val videoResources: Map<String, List<ImageURLModel>>?,
    val videoIds: List<String>?,
    val discount: String?,
    val skus: List<SkuModel>?,
    val personalizationOptions: List<PersonalizationOptionsModel>?,
    val marketingFlags: List<String>?,
    val styleId: String?,
    val sizeChartId: String?,
    val infoTabs: List<InfoTabsModel>?,
    val isGiftCard: Boolean = false,
    val isDropShip: Boolean = false,
    val maxQuantity: Int? = null,
    val mergeType: String? = null,
    val vendorName: String? = null,
    val vendorId: String? = null,
    val isExcludedFromPromotions: Boolean = false
) : Serializable
