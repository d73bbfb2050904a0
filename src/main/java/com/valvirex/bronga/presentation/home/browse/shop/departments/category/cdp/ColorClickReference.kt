/*
 * Forwards a filter entry to the fragment's onColorClick, giving that handler the shape of a
 * one-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class ColorClickReference(
    private val fragment: ProductListDarkFragment
) : (FilterEntryModel) -> Unit {

    override fun invoke(filterEntryModel: FilterEntryModel) {
        fragment.onColorClick(filterEntryModel)
    }
}
