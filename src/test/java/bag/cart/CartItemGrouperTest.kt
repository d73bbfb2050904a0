/*
 * Checks CartItemGrouper on a four-line cart built with the line helper. A ships home with no
 * node, B and D belong to store 101, and C names store 202, which the stores map does not contain;
 * D is also listed as out of stock. Every grouper method reads the same CartData, and the tests
 * show how shipToNode, the known stores and the out-of-stock list decide where each line goes.
 */
package bag.cart

import com.valvirex.bronga.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.bronga.domain.home.buy.cart.mapper.OutOfStockItemMapper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType.SimpleStoreInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class CartItemGrouperTest {

    private val cartItemMapper = CartItemMapper("GP")
    private val grouper = CartItemGrouper(cartItemMapper, OutOfStockItemMapper(cartItemMapper))

    private fun line(sku: String, node: String?, quantity: Int = 1) = CartItem(
        id = "line-$sku",
        product = CartItem.CartProduct("p-$sku", "s-$sku", "Tee $sku", "GP", 20.0, 25.0, null, null),
        sku = CartItem.CartSku(sku, "M", "navy"),
        quantity = quantity,
        maxAllowedQuantity = 5,
        shipToNode = node,
    )

    private val home = line("A", null)
    private val pickup = line("B", "101", quantity = 2)
    private val unknownStore = line("C", "202")
    private val soldOutPickup = line("D", "101")
    /**
     * The items are listed in the order D, C, B, A, so the expected orders below show where the
     * grouper reorders lines and where it keeps their input order.
     */
    private val cart = CartData(
        items = listOf(soldOutPickup, unknownStore, pickup, home),
        subtotal = 100.0, discount = 0.0, promoCodes = emptyList(), giftCardsApplied = 0.0, total = 100.0,
        outOfStockItems = listOf(OutOfStockItem("line-D", "D", 1, soldOutPickup)),
    )
    private val stores = mapOf("101" to SimpleStoreInfo("101", "Main St"))

    /**
     * Every result is cast to MyBagItem to read its SKU, so any other model type would throw here.
     */
    private fun List<MyBagModel>.skus() = map { (it as MyBagModel.MyBagItem).skuId }

    @Test
    fun `lines without a known store ship home, null node first`() {
        // A, with a null node, and C, with an unknown store, both ship home, and A comes first
        // though it is last in the cart.
        assertEquals(listOf("A", "C"), grouper.getShipToHomeItems(cart, stores).skus())
    }

    @Test
    fun `pickup lines are grouped by store in node order and lines without a node are left out`() {
        val groups = grouper.groupCartItemsByNode(cart)

        // The group keys follow node order, 101 then 202, and A is absent; within store 101 the
        // cart order D then B is kept.
        assertEquals(listOf("101", "202"), groups.keys.toList())
        assertEquals(listOf("D", "B"), groups.getValue("101").skus())
    }

    @Test
    fun `sold-out lines leave the pickup groups and form their own section`() {
        val groups = grouper.groupCartItemsExcludingOutOfStock(cart)
        val outOfStock = grouper.mapOutOfStockItems(cart.outOfStockItems)

        // D is out of stock, so it is dropped from store 101's group.
        assertEquals(listOf("B"), groups.getValue("101").skus())
        assertEquals(listOf("D"), outOfStock.map { it.skuId })
        // The mapped out-of-stock line gets a maximum quantity of 0 and is marked as a pickup
        // line.
        assertEquals(0, outOfStock.single().maxAllowedQuantity)
        assertEquals(true, outOfStock.single().isBopisEnabled)
    }
}
