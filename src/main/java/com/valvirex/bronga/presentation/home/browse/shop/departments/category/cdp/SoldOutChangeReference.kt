/*
 * Passes a boolean to the fragment's onSoldOutChange as a one-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class SoldOutChangeReference(
    private val fragment: ProductListDarkFragment
) : (Boolean) -> Unit {

    override fun invoke(shown: Boolean) {
        fragment.onSoldOutChange(shown)
    }
}
