/*
 * Wraps the fragment's onClose as a no-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class CloseReference(
    private val fragment: ProductListDarkFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onClose()
    }
}
