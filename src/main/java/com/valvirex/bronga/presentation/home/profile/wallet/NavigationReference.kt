/*
 * Presents a WalletFragment as a one-argument function that forwards each
 * WalletSharedViewModel.Navigation value to the fragment's handleNavigation method.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to WalletFragment.handleNavigation.
internal class NavigationReference(receiver:Any):Function1<WalletSharedViewModel.Navigation, Any?>, FunctionReferenceImpl(1, receiver, WalletFragment::class.java, "handleNavigation", "handleNavigation(Lcom/valvirex/bronga/presentation/home/shared/viewmodel/WalletSharedViewModel\$Navigation;)V", 0) {
    /**
     * The stored receiver is cast on every call, so a receiver that is not a WalletFragment fails
     * here with ClassCastException.
     */
    fun callHandleNavigation(navigation:WalletSharedViewModel.Navigation) {
        (this.receiver as WalletFragment).handleNavigation(navigation)
    }

    override fun invoke(navigation:WalletSharedViewModel.Navigation) {
        this.callHandleNavigation(navigation)
    }
}
