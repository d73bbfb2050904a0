package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the store on every call from ownerLazy.value.
 */
class WriteReviewFormStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke() = ownerLazy.value.viewModelStore
}
