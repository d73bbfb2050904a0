/*
 * Returns the view model store of a lazily resolved owner; the owner is produced on the first call
 * and reused after.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
