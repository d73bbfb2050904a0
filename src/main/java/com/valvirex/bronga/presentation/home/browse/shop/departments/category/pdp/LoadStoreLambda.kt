package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

/**
 * Coroutine body that fetches the store by id and passes it to the view model.
 */
internal suspend fun ProductDetailViewModel.loadStore(storeId: String) {
    // Suspends until the store lookup returns, then hands the store on (none chosen: none).
    val store = storeSelectionService.getSelectedStore(storeId) ?: return
    onStoreSelected(store)
}
