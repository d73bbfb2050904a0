/*
 * Forwards a filter entry and its facet id to the fragment's onFlexFacetClick, in the same order,
 * as a two-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class FlexFacetClickReference(
    private val fragment: ProductListDarkFragment
) : (FilterEntryModel, String) -> Unit {

    override fun invoke(filterEntryModel: FilterEntryModel, facetId: String) {
        fragment.onFlexFacetClick(filterEntryModel, facetId)
    }
}
