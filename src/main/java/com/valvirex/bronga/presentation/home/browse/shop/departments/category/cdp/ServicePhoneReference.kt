/*
 * Wraps the fragment's onClickServicePhoneNumber as a no-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class ServicePhoneReference(
    private val fragment: ProductListDarkFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onClickServicePhoneNumber()
    }
}
