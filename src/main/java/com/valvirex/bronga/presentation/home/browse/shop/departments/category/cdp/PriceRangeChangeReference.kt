/*
 * Forwards a minimum and a maximum integer, in that order, to the fragment's onPriceRangeChange.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class PriceRangeChangeReference(
    private val fragment: ProductListDarkFragment
) : (Int, Int) -> Unit {

    override fun invoke(min: Int, max: Int) {
        fragment.onPriceRangeChange(min, max)
    }
}
