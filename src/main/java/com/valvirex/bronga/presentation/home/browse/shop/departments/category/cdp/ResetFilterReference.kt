/*
 * Wraps the fragment's resetFilter as a no-argument function value that calls it on each
 * invocation.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class ResetFilterReference(
    private val fragment: ProductListDarkFragment
) : () -> Unit {

    override fun invoke() {
        fragment.resetFilter()
    }
}
