/*
 * Produces creation extras for a view model request whose store owner is resolved lazily, so the
 * owner is only looked up when the extras producer is absent or returns null.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras if there are any, else the owner's default extras, else empty extras. */
class LazyCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // Reading the lazy value here, not at construction, puts off producing the owner until
        // fallback extras are needed.
        val storeOwner = owner.value
        val hasDefaultViewModelProviderFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultViewModelProviderFactory != null) {
            hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        } else {
            // Owners that implement only ViewModelStoreOwner, without a default factory, end up
            // here.
            CreationExtras.Empty
        }
    }
}
