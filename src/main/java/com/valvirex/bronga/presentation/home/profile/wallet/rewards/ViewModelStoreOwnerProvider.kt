/*
 * Wraps another owner-supplying function and calls it anew on every invoke, without caching the
 * result.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider()
}
