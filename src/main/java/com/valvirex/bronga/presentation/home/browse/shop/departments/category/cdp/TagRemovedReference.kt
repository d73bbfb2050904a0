/*
 * Forwards an index and a tag to the fragment's two-argument onTagRemoved overload, which returns
 * nothing.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import app.filter.HorizontalFilterTag

internal class TagRemovedReference(
    private val fragment: ProductListDarkFragment
) : (Int, HorizontalFilterTag) -> Unit {

    override fun invoke(index: Int, tag: HorizontalFilterTag) {
        fragment.onTagRemoved(index, tag)
    }
}
