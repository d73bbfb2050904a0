/*
 * Forwards a filter entry to the fragment's onCategoryClick, so that handler can be passed
 * wherever a one-argument function is expected.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class CategoryClickReference(
    private val fragment: ProductListDarkFragment
) : (FilterEntryModel) -> Unit {

    override fun invoke(filterEntryModel: FilterEntryModel) {
        fragment.onCategoryClick(filterEntryModel)
    }
}
