/*
 * Forwards a filter entry to the fragment's onRatingOptionClick, so that handler can be passed
 * where a one-argument function is expected.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class RatingOptionClickReference(
    private val fragment: ProductListDarkFragment
) : (FilterEntryModel) -> Unit {

    override fun invoke(filterEntryModel: FilterEntryModel) {
        fragment.onRatingOptionClick(filterEntryModel)
    }
}
