/*
 * Maps each response line to a CartItem, then pairs the lines with their items by position and
 * copies the bag's totals across. Nothing is fetched or kept here.
 */
package cartusecase

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem

/**
 * The bag endpoints' answer as [CartData]. A line whose size has no stock left is listed as out of
 * stock as well; saved-for-later lines are kept by the caller and passed in.
 */
object CartResponseMapper {
    fun map(response: CheckoutResponse, savedItems: List<CartItem> = emptyList()): CartData {
        val lines = response.items.map { line ->
            val price = line.price
            // The line id joins product and size, so product "123" in size "M" gives "123-M", and
            // with no size it stays "123". The SKU id reuses the line id.
            val lineId = line.productId + (line.size?.let { "-$it" } ?: "")
            // maxAllowedQuantity is the available stock capped at MAX_QUANTITY_PER_LINE, but never
            // below the current quantity. With quantity 3 and 1 available it is 3, and with no
            // stock figure it is the quantity.
            CartItem(
                id = lineId,
                product = CartItem.CartProduct(
                    id = line.productId,
                    styleId = line.styleId,
                    name = line.name ?: line.productId,
                    brandName = line.brand,
                    price = price,
                    listPrice = line.listPrice ?: price,
                    salePrice = line.salePrice,
                    imageUrl = line.image,
                    discountedPrice = price,
                    bopisEligible = line.bopisEligible == true,
                ),
                sku = CartItem.CartSku(id = lineId, size = line.size, color = line.color),
                quantity = line.quantity,
                maxAllowedQuantity = maxOf(line.quantity, minOf(line.available ?: line.quantity, CartItem.MAX_QUANTITY_PER_LINE)),
                shipToNode = line.shipToNode,
                thirdPartyDetails = line.thirdPartyDetails,
            )
        }
        // Only available == 0 counts as out of stock, so a null stock figure does not.
        val outOfStock = response.items.zip(lines).filter { it.first.available == 0 }.map { (line, item) ->
            OutOfStockItem(line.productId, line.size, line.quantity, item)
        }
        // The applied gift card amounts are summed into one value, and missing points become a
        // default Points().
        return CartData(
            items = lines,
            subtotal = response.subtotal,
            discount = response.discount,
            promoCodes = response.promoCodes,
            giftCardsApplied = response.giftCards.sumOf { it.applied },
            total = response.total,
            outOfStockItems = outOfStock,
            savedItems = savedItems,
            points = response.points ?: com.valvirex.bronga.domain.home.buy.cart.model.Points(),
        )
    }
}
