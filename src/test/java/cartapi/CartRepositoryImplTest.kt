package cartapi

import com.valvirex.bronga.domain.home.buy.cart.model.ItemPrices
import org.junit.Assert.assertEquals
import org.junit.Test

class CartRepositoryImplTest {
    private fun line(id: String, qty: Int, price: Double, list: Double, available: Int?) =
        CartResponse.Line(id, null, "P$id", null, "M", qty, price, list, price.takeIf { it < list }, null, available)

    @Test
    fun linesAreBoundedByStockAndTheLineCapButKeepWhatIsAlreadyIn() {
        val cart = CartRepositoryImpl.toCartData(
            CartResponse(listOf(line("a", 2, 10.0, 10.0, 40), line("b", 3, 5.0, 5.0, 1), line("c", 1, 1.0, 1.0, null)), 38.0, 0.0, null, null, 38.0)
        )
        assertEquals(listOf(10, 3, 1), cart.items.map { it.maxAllowedQuantity })
        assertEquals(listOf(true, false, false), cart.items.map { it.canIncrease })
    }

    @Test
    fun totalsAddUpInCents() {
        val cart = CartRepositoryImpl.toCartData(
            CartResponse(
                listOf(line("a", 3, 0.1, 0.1, 10), line("b", 2, 44.25, 59.0, 10), CartResponse.Line(null, null, null, null, null, 1, 9.0, 9.0, null, null, 1)),
                88.8, 0.0, listOf("SAVE10"), listOf(CartResponse.GiftCard("GC1", "1234", 20.0)), 68.8,
            )
        )
        assertEquals(2, cart.items.size)
        assertEquals(5, cart.itemCount)
        assertEquals(88.8, cart.linesSubtotal, 0.0)
        assertEquals(29.5, cart.markdownSavings, 0.0)
        assertEquals(20.0, cart.giftCardsApplied, 0.0)
        assertEquals(ItemPrices(59.0, 118.0, 88.5), cart.items[1].prices)
        assertEquals(null, cart.items[0].prices.totalDiscountedPrice)
    }
}
