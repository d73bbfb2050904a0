/*
 * Returns the ViewModelStore of a lazily supplied owner; the owner is only resolved when this is
 * invoked.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class StoreFromOwnerLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
