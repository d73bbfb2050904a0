/*
 * Recommendation cards as a sealed type; the only subtype wraps a product with its badge and
 * shop-now visibility and its row's name.
 */
package com.valvirex.bronga.presentation.home.shared.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** One card of a recommendation row. */
sealed class ProductRecommendationUiModel {
    data class ProductRecommendationContentsUiModel(
        val product: Item,
        val isBadgeVisible: Boolean,
        val isShopNowButtonVisible: Boolean,
        val productRowName: String
    ) : ProductRecommendationUiModel()
}
