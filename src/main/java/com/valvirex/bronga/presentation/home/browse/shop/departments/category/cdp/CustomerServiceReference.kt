/*
 * Wraps the fragment's onClickCustomerService as a no-argument function value that calls it each
 * time.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class CustomerServiceReference(
    private val fragment: ProductListDarkFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onClickCustomerService()
    }
}
