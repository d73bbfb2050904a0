/*
 * Binds an UpdateOrderFragment as a one-argument function that hands each Navigation value to its
 * handleNavigation.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.update

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NavigationFunctionRef(receiver: Any) : FunctionReferenceImpl(1, receiver, UpdateOrderFragment::class.java, "handleNavigation", "handleNavigation(Lcom/valvirex/bronga/presentation/home/profile/account/myorders/update/UpdateOrderViewModel\$Navigation;)V", 0), (UpdateOrderViewModel.Navigation) -> Any? {
    /**
     * Casts the stored receiver back first, so any other receiver type throws ClassCastException.
     */
    override fun invoke(navigation: UpdateOrderViewModel.Navigation) {
        (this.receiver as UpdateOrderFragment).handleNavigation(navigation)
    }
}
