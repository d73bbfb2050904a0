package app.data.mapper

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse.CheckoutLine
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** Turns a checkout line of the server into a bag line. */
class CartItemDataMapper {

    /**
     * The line's price is what one piece costs now; without a list price that is also the list price.
     * A line may hold up to [CartItem.MAX_QUANTITY_PER_LINE] pieces, fewer when the store has fewer,
     * never fewer than it already holds.
     */
    fun map(line: CheckoutLine): CartItem {
        val listPrice = line.listPrice ?: line.price
        val stockCap = line.available?.coerceAtMost(CartItem.MAX_QUANTITY_PER_LINE) ?: CartItem.MAX_QUANTITY_PER_LINE
        val lineId = line.size?.let { "${line.productId}-$it" } ?: line.productId
        return CartItem(
            id = lineId,
            product = CartItem.CartProduct(
                id = line.productId,
                styleId = line.styleId,
                name = line.name.orEmpty(),
                brandName = line.brand,
                price = line.price,
                listPrice = listPrice,
                salePrice = line.salePrice,
                imageUrl = line.image,
            ),
            sku = CartItem.CartSku(id = lineId, size = line.size),
            quantity = line.quantity,
            maxAllowedQuantity = maxOf(stockCap, line.quantity),
            shipToNode = line.shipToNode,
            thirdPartyDetails = line.thirdPartyDetails,
        )
    }
}
