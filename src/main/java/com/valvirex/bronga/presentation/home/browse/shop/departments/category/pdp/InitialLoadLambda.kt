/*
 * Suspending wrapper that runs the view model's loadInitialData in a coroutine.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

internal suspend fun ProductDetailViewModel.runInitialLoad() {
    loadInitialData()
}
