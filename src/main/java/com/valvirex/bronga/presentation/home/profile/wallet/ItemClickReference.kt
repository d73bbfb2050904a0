/*
 * Presents a WalletFragment as a two-argument function: invoking it with an action code and a
 * wallet item calls onItemClick on that fragment.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import com.valvirex.bronga.presentation.home.shared.WalletItem
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to WalletFragment.onItemClick.
internal class ItemClickReference(receiver:Any):Function2<Int, WalletItem, Any?>, FunctionReferenceImpl(2, receiver, WalletFragment::class.java, "onItemClick", "onItemClick(ILcom/valvirex/bronga/presentation/home/shared/WalletItem;)V", 0) {
    /**
     * The constructor's receiver must be a WalletFragment, or this cast throws ClassCastException.
     */
    fun callOnItemClick(actionCode:Int, item:WalletItem) {
        (this.receiver as WalletFragment).onItemClick(actionCode, item)
    }

    override fun invoke(actionCode:Int, item:WalletItem) {
        this.callOnItemClick(actionCode, item)
    }
}
