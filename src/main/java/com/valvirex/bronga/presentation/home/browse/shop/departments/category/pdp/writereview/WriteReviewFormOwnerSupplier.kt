/*
 * Exposes a ViewModelStoreOwner lambda as a function object and calls it anew on each invoke.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStoreOwner

class WriteReviewFormOwnerSupplier(
    private val function: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = function()
}
