package com.valvirex.bronga.framework.home.browse.shop.departments.shared.model

import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange

/** A product tile of a product list screen, ready to show. */
data class ProductUiModel(
    val id: String,
    val styleId: String? = null,
    val name: String = "",
    val brandName: String = "",
    val imageUrl: String? = null,
    val priceRange: PriceRange? = null,
    val reviewScore: Float = 0f,
    val reviewCount: Int = 0,
    val isReviewScoreAvailable: Boolean = false,
    var isFavorite: Boolean = false,
    val outOfStock: Boolean = false,
    val showModelSize: Boolean = false,
    val description: String? = null,
    val imageCornerRadius: Int? = null,
    var outOfStockBannerShowed: Boolean = false,
)
