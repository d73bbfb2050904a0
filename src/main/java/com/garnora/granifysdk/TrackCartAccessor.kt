/*
 * Brings the shopper's cart up to date with the given item quantities and timestamp, then queues a
 * cart mutation for the match request, built from the context's shared state.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.requests.matching.match.mutations.CartMutation
import com.garnora.granifysdk.state.State

import java.util.Date

internal class TrackCartAccessor(
	private val items: Map<Product, Int>,
	private val timestamp: Date,
	private val context: ActivatedSDKContext
) : (State.Accessor) -> Unit {
	override fun invoke(lockedState: State.Accessor) {
		val shopper = lockedState.shopper
		val currentCart = lockedState.shopper.cart
		// An existing cart is updated through updatedCart; if the shopper has no cart yet,
		// Cart.create builds one from the same items and timestamp.
		val cart = currentCart?.updatedCart(items, timestamp) ?: Cart.create(items, timestamp)

		// update shopper
		shopper.cart = cart

		// update matchRequest
		context.matchRequestMutator.addMutation(CartMutation(context.state))
	}
}
