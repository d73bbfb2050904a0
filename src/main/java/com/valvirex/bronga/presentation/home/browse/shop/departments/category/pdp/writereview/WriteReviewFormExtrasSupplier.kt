/*
 * Supplies the CreationExtras for a ViewModel lookup, preferring the given lambda and otherwise
 * reading the owner's defaults.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WriteReviewFormExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With no lambda, ownerLazy is resolved here, and an owner lacking default factory support
        // yields CreationExtras.Empty.
        return function?.invoke() ?: ownerLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }
}
