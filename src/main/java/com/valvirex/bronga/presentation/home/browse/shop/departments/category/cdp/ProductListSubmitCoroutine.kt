package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

/** Submits the view model's product items to the fragment's list adapter. */
internal class ProductListSubmitCoroutine(
    private val fragment: ProductListDarkFragment,
    private val viewModel: ProductListViewModel
) {

    /**
     * This suspends until submitData returns, and productListItems is read anew on each run.
     */
    suspend fun run() {
        fragment.productListAdapter.submitData(viewModel.productListItems())
    }
}
