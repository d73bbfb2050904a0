/*
 * Passes a cart's item list straight to EstShipDateFormatter for the earliest estimated ship date
 * and its message, returning null whenever the formatter does.
 */
package app.bag.card

import com.valvirex.bronga.domain.home.buy.cart.mapper.EstShipDateFormatter
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

class EarliestShipDateHelper(
    private val estShipDateFormatter: EstShipDateFormatter,
) {
    fun getEarliestShipDate(cartItems: List<CartItem>): String? =
        estShipDateFormatter.getEarliestEstShipDate(cartItems)

    fun getEarliestShipDateMessage(cartItems: List<CartItem>): String? =
        estShipDateFormatter.getEarliestEstShipDateMessage(cartItems)
}
