package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class StoreFromOwnerAltLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Resolves the lazy owner on its first read, then returns that owner's store.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
