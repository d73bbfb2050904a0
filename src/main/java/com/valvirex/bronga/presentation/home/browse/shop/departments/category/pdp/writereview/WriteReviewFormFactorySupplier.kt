/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup: the owner's default factory when it
 * offers one, else the fragment's.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WriteReviewFormFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy here resolves the owner on first use rather than when this supplier is
        // built.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
