/*
 * Builds lists of bag items from cart data, keyed or filtered by each item's ship-to node. Every
 * method maps raw cart entries through the cart mapper. Out-of-stock entries are matched to mapped
 * items by sku id, and the variants that exclude out-of-stock items drop those matches. Nodes are
 * sorted with nulls first, so results follow ascending node order.
 */
package bag.cart

import com.valvirex.bronga.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.bronga.domain.home.buy.cart.mapper.OutOfStockItemMapper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.buy.model.MyBagModel.MyBagItem
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType.SimpleStoreInfo

class CartItemGrouper(
    private val cartItemMapper : CartItemMapper,
    private val outOfStockItemMapper : OutOfStockItemMapper
) {
    fun filterBagItems(itemsList: List<MyBagModel>): List<MyBagItem> {
        return itemsList.filterIsInstance<MyBagItem>()
    }

    fun mapOutOfStockItems(outOfStockItems: List<OutOfStockItem>): List<MyBagItem> {
        return outOfStockItemMapper.mapToItemDomainModels(outOfStockItems)
    }

    // Groups without a ship-to node are left out
    fun groupCartItemsByNode(cartData: CartData): Map<String, List<MyBagModel>> {
        // For example, nodes B, null and A sort to null, A, B. The null group is dropped, leaving
        // A then B, and toMap keeps that order.
        return cartData.cartItems
            .groupBy { it.shipToNode }
            .toSortedMap(nullsFirst())
            .mapNotNull { (node, items) ->
                node?.let { it to cartItemMapper.mapToItemDomainModels(items) }
            }
            .toMap()
    }

    fun groupCartItemsExcludingOutOfStock(cartData: CartData): Map<String, List<MyBagModel>> {
        val outOfStockBagItems = getOutOfStockBagItems(cartData)
        return cartData.cartItems
            .groupBy { it.shipToNode }
            .toSortedMap(nullsFirst())
            .mapNotNull { (node, items) ->
                node?.let {
                    // Removal compares mapped items by equality, so an item is excluded only if
                    // the mapper yields an equal object for it twice. A null out-of-stock list
                    // removes nothing.
                    it to cartItemMapper.mapToItemDomainModels(items)
                        .filterNot { item -> outOfStockBagItems?.contains(item) == true }
                }
            }
            .toMap()
    }

    /**
     * Matches against saved items instead of cart items. It returns null when the cart has no
     * out-of-stock list.
     */
    fun getSavedOutOfStockItems(cartData: CartData): List<MyBagItem>? {
        val savedItems = cartItemMapper.mapToItemDomainModels(cartData.savedItems)
        return cartData.outOfStockItems?.mapNotNull { outOfStock ->
            savedItems.find { it.skuId == outOfStock.skuId }
        }
    }

    fun getShipToHomeItems(cartData: CartData, storesMap: Map<String, SimpleStoreInfo>): List<MyBagModel> {
        return cartData.cartItems
            .groupBy { it.shipToNode }
            .toSortedMap(nullsFirst())
            .flatMap { (storeId, items) ->
                val store = storeId?.let { storesMap[it] }
                // Items stay only when their node is null or not a key of storesMap. With nodes
                // null, S1 (in the map) and S9 (not in it), the result is the null-node items,
                // then the S9 items.
                if (store == null) {
                    cartItemMapper.mapToItemDomainModels(items)
                } else emptyList()
            }
    }

    fun getShipToHomeItemsExcludingOutOfStock(cartData: CartData, storesMap: Map<String, SimpleStoreInfo>): List<MyBagModel> {
        val outOfStockBagItems = getOutOfStockBagItems(cartData)
        return cartData.cartItems
            .groupBy { it.shipToNode }
            .toSortedMap(nullsFirst())
            .flatMap { (storeId, items) ->
                val store = storeId?.let { storesMap[it] }
                if (store == null) {
                    cartItemMapper.mapToItemDomainModels(items)
                        .filterNot { item -> outOfStockBagItems?.contains(item) == true }
                } else emptyList()
            }
    }

    // Helpers
    private fun getOutOfStockBagItems(cartData: CartData): List<MyBagItem>? {
        // Keeps the first cart item for each out-of-stock sku and drops skus that have no cart
        // match.
        val domainItems = cartItemMapper.mapToItemDomainModels(cartData.cartItems)
        return cartData.outOfStockItems?.mapNotNull { outOfStock ->
            domainItems.find { it.skuId == outOfStock.skuId }
        }
    }
}
