package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class PriceRangeChangeReference(
    private val fragment: ProductListDarkFragment
) : (Int, Int) -> Unit {

    /**
     * Both bounds are passed in the same order with no range check.
     */
    override fun invoke(i: Int, i2: Int) {
        fragment.onPriceRangeChange(i, i2)
    }
}
