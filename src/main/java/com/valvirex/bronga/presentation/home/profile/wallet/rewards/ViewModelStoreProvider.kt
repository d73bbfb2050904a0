/*
 * Returns the viewModelStore of a lazily resolved owner. The owner is resolved on the first call,
 * not at construction.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
