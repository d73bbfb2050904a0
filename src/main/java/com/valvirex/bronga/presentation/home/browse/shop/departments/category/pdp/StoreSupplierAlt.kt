package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreSupplierAlt(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The Lazy owner is not read at construction, only when a store is requested.
     */
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
