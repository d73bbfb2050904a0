package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.fragment.app.O_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the store on every call from the owner that O_2.a returns for ownerLazy.
 */
class WriteReviewFormStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke() = O_2.a(ownerLazy).viewModelStore
}
