/*
 * Passes a boolean to the fragment's onPickUpChange as a one-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class PickUpChangeReference(
    private val fragment: ProductListDarkFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.onPickUpChange(enabled)
    }
}
