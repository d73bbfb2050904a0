/*
 * Picks the view model factory for a request whose store owner is resolved lazily, reading the
 * owner only when the factory is asked for.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Uses the owner's default factory if it has one, else the fragment's. */
class LazyViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        // The as? cast yields null when the owner does not implement
        // HasDefaultViewModelProviderFactory, and that null carries through the next line and
        // sends control to the fragment's own default factory.
        val hasDefaultViewModelProviderFactory = storeOwner as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
