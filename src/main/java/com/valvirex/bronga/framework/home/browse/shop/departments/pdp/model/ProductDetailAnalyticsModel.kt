package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** What the product analytics events report about the product being viewed or added. */
data class ProductDetailAnalyticsModel(
    val productId: String? = null,
    val styleId: String? = null,
    val brand: String? = null,
    val productName: String? = null,
    val category: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val subcategoryName: String? = null,
    val parentCategoryName: String? = null,
    val productSource: String? = null,
    val recommendationSchemeId: String? = null,
    val recommendationPositionInCarousel: String? = null,
    val productDetailPageType: String? = null,
    val orderTypes: List<String>? = null
)
