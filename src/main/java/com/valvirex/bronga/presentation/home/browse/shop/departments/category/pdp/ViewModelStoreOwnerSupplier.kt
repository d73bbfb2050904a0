package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the owner of the view model store for a view model delegate. */
class ViewModelStoreOwnerSupplier(private val supplier: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Calls the supplier on every invoke; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = supplier()
}
