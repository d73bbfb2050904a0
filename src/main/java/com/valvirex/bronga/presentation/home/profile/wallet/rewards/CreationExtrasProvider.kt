/*
 * Resolves CreationExtras for a ViewModel. An explicit provider's result wins. Failing that, it
 * uses the owner's default extras, then Empty.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProvider?.invoke()?.let { return it }
        // The lazy owner is only forced here, when no explicit extras came back.
        return owner.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            ?: CreationExtras.Empty
    }
}
