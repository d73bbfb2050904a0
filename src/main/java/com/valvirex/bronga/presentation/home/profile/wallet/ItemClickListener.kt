package com.valvirex.bronga.presentation.home.profile.wallet

import com.valvirex.bronga.presentation.home.shared.WalletItem
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to WalletFragment.onItemClick.
internal class ItemClickListener(receiver:Any):Function2<Int, WalletItem, Any?>, FunctionReferenceImpl(2, receiver, WalletFragment::class.java, "onItemClick", "onItemClick(ILcom/valvirex/bronga/presentation/home/shared/WalletItem;)V", 0) {
    fun callOnItemClick(p1:Int, p2:WalletItem) {
        (this.receiver as WalletFragment).onItemClick(p1, p2)
    }

    /**
     * Delegates through callOnItemClick. The receiver is typed Any, so a non-WalletFragment
     * receiver fails with ClassCastException when invoked.
     */
    override fun invoke(p1:Int, p2:WalletItem) {
        this.callOnItemClick(p1, p2)
    }
}
