package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplierAlt(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Defers to the provider on every call, so the owner it returns is never cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
