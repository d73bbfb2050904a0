/*
 * Forwards a filter entry plus its filter id and group name strings to the fragment's onSizeClick,
 * keeping their order.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class SizeClickReference(
    private val fragment: ProductListDarkFragment
) : (FilterEntryModel, String, String) -> Unit {

    override fun invoke(filterEntryModel: FilterEntryModel, filterId: String, groupName: String) {
        fragment.onSizeClick(filterEntryModel, filterId, groupName)
    }
}
