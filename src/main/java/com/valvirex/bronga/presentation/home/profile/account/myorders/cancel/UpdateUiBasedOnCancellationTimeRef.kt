/*
 * Adapts a CancelItemsFragment into a function of one Boolean that passes the value to the
 * fragment's updateUiBasedOnCancellationTime. Its signature "(Z)V" takes a primitive boolean and
 * returns void.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to [CancelItemsFragment]'s updateUiBasedOnCancellationTime. */
internal class UpdateUiBasedOnCancellationTimeRef(receiver: Any?) :
	FunctionReferenceImpl(1, receiver, CancelItemsFragment::class.java, "updateUiBasedOnCancellationTime", "updateUiBasedOnCancellationTime(Z)V", 0),
	Function1<Boolean, Any?> {

	override fun invoke(isTimeoutExpired: Boolean) {
		// The Boolean argument is unboxed as it is passed on, and the receiver is cast as in the
		// other reference.
		CancelItemsFragment.updateUiBasedOnCancellationTime(receiver as CancelItemsFragment, isTimeoutExpired)
	}
}
