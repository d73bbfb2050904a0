/*
 * Passes a nullable store id to the fragment's goToStoreSelector; null is forwarded as is.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

internal class StoreSelectorIntegerReference(
    private val fragment: ProductListDarkFragment
) : (Int?) -> Unit {

    override fun invoke(storeId: Int?) {
        fragment.goToStoreSelector(storeId)
    }
}
