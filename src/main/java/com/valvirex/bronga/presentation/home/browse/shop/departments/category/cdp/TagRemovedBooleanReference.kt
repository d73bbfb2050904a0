/*
 * Forwards a tag to the fragment's one-argument onTagRemoved and returns that method's boolean
 * result unchanged.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import app.filter.HorizontalFilterTag

internal class TagRemovedBooleanReference(
    private val fragment: ProductListDarkFragment
) : (HorizontalFilterTag) -> Boolean {

    override fun invoke(tag: HorizontalFilterTag): Boolean {
        return fragment.onTagRemoved(tag)
    }
}
