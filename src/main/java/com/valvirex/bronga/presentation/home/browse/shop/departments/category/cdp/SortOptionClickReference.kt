/*
 * Forwards a chosen sort option to the fragment's onSortOptionClick, as a function value other
 * code can hold and call.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.SortOption

internal class SortOptionClickReference(
    private val fragment: ProductListDarkFragment
) : (SortOption) -> Unit {

    override fun invoke(sortOption: SortOption) {
        fragment.onSortOptionClick(sortOption)
    }
}
