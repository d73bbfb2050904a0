/*
 * Suspending wrapper that runs loadTertiaryData for a single product id.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

internal suspend fun ProductDetailViewModel.runTertiaryLoad(productId: String) {
    loadTertiaryData(productId)
}
