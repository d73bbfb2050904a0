/*
 * Records the given sku and product id as the session's current tracked product and, when that
 * yields a product, queues a match request mutation that carries it.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.state.State

internal class SetCurrentProductAction(private val sku: String, private val productId: String, private val context: ActivatedSDKContext) : (State.Accessor, SessionInfo) -> Unit {
	override fun invoke(
		lockedContext: State.Accessor,
		session: SessionInfo
	) {
		// When setCurrent returns null, the action ends here and no mutation is queued.
		val map = session.trackedProducts.setCurrent(sku, productId) ?: return
		context.matchRequestMutator.addMutation(SetCurrentProductMutation(map))
	}
}
