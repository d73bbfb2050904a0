/*
 * Passes a subtitle of the view model's ToolbarSubtitle type to the fragment's setToolbarSubtitle
 * as a function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class ToolbarSubtitleReference(
    private val fragment: ProductListDarkFragment
) : (ProductListViewModel.ToolbarSubtitle) -> Unit {

    override fun invoke(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) {
        fragment.setToolbarSubtitle(toolbarSubtitle)
    }
}
