/*
 * Adapts a CancelItemsFragment into a one-argument function that passes each
 * CancelItemsSharedViewModel.Navigation value to the fragment's handleButtonCancelSelectedItems.
 * The superclass records the arity, owner class, name and JVM signature of the referenced method.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to [CancelItemsFragment]'s handleButtonCancelSelectedItems. */
internal class HandleButtonCancelSelectedItemsRef(receiver: Any?) : FunctionReferenceImpl(
	1,
	receiver,
	CancelItemsFragment::class.java,
	"handleButtonCancelSelectedItems",
	"handleButtonCancelSelectedItems(Lcom/valvirex/bronga/presentation/home/profile/account/myorders/cancel/CancelItemsSharedViewModel\$Navigation;)V",
	0
), Function1<CancelItemsSharedViewModel.Navigation, Any?> {

	override fun invoke(navigation: CancelItemsSharedViewModel.Navigation) {
		// The stored receiver is cast back to CancelItemsFragment, so building this with any other
		// receiver throws ClassCastException on the first call.
		CancelItemsFragment.handleButtonCancelSelectedItems(receiver as CancelItemsFragment, navigation)
	}
}
