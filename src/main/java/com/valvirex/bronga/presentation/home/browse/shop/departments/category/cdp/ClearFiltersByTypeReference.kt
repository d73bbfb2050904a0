/*
 * Forwards a filter key and an optional category to the fragment's clearFiltersByType, in that
 * order; a null category is passed through unchanged.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import app.filter.FilterCategory

internal class ClearFiltersByTypeReference(
    private val fragment: ProductListDarkFragment
) : (FilterKey, FilterCategory?) -> Unit {

    override fun invoke(filterKey: FilterKey, filterCategory: FilterCategory?) {
        fragment.clearFiltersByType(filterKey, filterCategory)
    }
}
