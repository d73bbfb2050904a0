/*
 * Passes a filter category to the fragment's onCategoryFilterClicked, as a function value other
 * code can hold and call.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import app.filter.FilterCategory

internal class CategoryFilterClickedReference(
    private val fragment: ProductListDarkFragment
) : (FilterCategory) -> Unit {

    override fun invoke(filterCategory: FilterCategory) {
        fragment.onCategoryFilterClicked(filterCategory)
    }
}
