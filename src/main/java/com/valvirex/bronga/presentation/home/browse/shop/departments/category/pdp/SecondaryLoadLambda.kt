/*
 * Suspending wrapper that runs loadSecondaryData for one product and color.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

internal suspend fun ProductDetailViewModel.runSecondaryLoad(productId: String, colorId: String) {
    loadSecondaryData(productId, colorId)
}
