package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class StoreSelectorReference(
    private val fragment: ProductListDarkFragment
) : (Int?) -> Unit {

    /**
     * A null number is passed on as null, not replaced.
     */
    override fun invoke(num: Int?) {
        fragment.goToStoreSelector(num)
    }
}
