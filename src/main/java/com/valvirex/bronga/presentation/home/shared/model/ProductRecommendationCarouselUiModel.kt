package com.valvirex.bronga.presentation.home.shared.model

/** A row of recommended products with its title, the link of its "see all" and the width of its cards. */
data class ProductRecommendationCarouselUiModel(
    val carouselName: String,
    val urlComponent: String?,
    val products: List<ProductRecommendationUiModel>,
    val dimensionWidth: Int?
)
