package com.garnora.granifysdk.requests.matching.match.mutations

import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.state.State

/**
 * Puts the shopper's cart, as it is when the request is built, on the match request together with
 * the products' details keyed by sku.
 */
internal class CartMutation(private val state: State) : (MatchRequestModel) -> Unit {
    override fun invoke(request: MatchRequestModel) {
        val cart = state.runSynced { shopper.cart } ?: return
        request.cart = cart
        request.cartItemInfo = CartItemInfo(cart.items.map { it.product })
    }
}
