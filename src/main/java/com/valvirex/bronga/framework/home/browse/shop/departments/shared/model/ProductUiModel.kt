package com.valvirex.bronga.framework.home.browse.shop.departments.shared.model

import com.valvirex.bronga.domain.home.browse.search.model.ColorModel
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange

/** A row of a product list screen, ready to show: a product, a category header or a banner. */
sealed class ProductUiModel {

    /** A product tile. */
    data class ProductItemUiModel(
        val id: String,
        val styleId: String? = null,
        val name: String = "",
        val brandName: String = "",
        val imageUrl: String? = null,
        val priceRange: PriceRange,
        val reviewScore: Float = 0f,
        val reviewCount: String = "0",
        val isReviewScoreAvailable: Boolean = false,
        var isFavorite: Boolean = false,
        val outOfStock: Boolean = false,
        val showModelSize: Boolean = false,
        val description: String? = null,
        val imageCornerRadius: Int? = null,
        var outOfStockBannerShowed: Boolean = false,
        val colors: List<ColorModel> = emptyList(),
        val webProductType: String? = null,
        val tags: List<String>? = null,
        val isExcludedFromPromotions: Boolean? = null,
        var isLongPress: Boolean = false,
    ) : ProductUiModel()

    /** A category header between products. */
    data class ProductCategoryUiModel(val description: String) : ProductUiModel()

    /** A one-column banner between products. */
    data class ProductAmsSingleUiModel(
        val itemId: String,
        val imageUrl: String? = null,
        val accessibilityAltText: String? = null,
    ) : ProductUiModel()

    /** A full-width banner between products. */
    data class ProductAmsFullUiModel(
        val itemId: String,
        val imageUrl: String? = null,
        val accessibilityAltText: String? = null,
    ) : ProductUiModel()
}
