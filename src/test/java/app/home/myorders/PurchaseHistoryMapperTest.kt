/*
 * Checks how PurchaseHistoryMapper turns purchase histories into the rows of the orders list. Each
 * order yields a space, a header and its groups, with a closing space after the last order. The
 * tracker button depends on status, cancel window and store. Lines without a usable picture fold
 * into one counted entry. A recommendations carousel follows the first in-process order. Orders
 * come from the order helper, which gives each order one group whose status matches the order's.
 */
package app.home.myorders

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.search.items.SeparatorItem
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Resonance
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistoryGroup
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistoryGroupProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.StoreLocation
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrdersItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import myorders.mapper.CustomerServiceFooterMapper
import myorders.mapper.OrderStatusMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import spannable.DefaultSpannableStringProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHistoryMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The mapper gets real footer and status mappers and the app config instance, so the rows come
     * out as the app builds them.
     */
    private val mapper = PurchaseHistoryMapper(context, CustomerServiceFooterMapper(context, DefaultSpannableStringProvider()),
        OrderStatusMapper(), AppConfig.instance())

    /**
     * Every order has the same placement date, 2026-12-01T10:00:00Z. Its one group has one product
     * per entry of images, each with quantity 2. window is compared against now to decide cancel,
     * and a non-null store makes it a store order.
     */
    private fun order(id: String, status: String, window: String? = null, store: StoreLocation? = null, images: List<String?> = listOf("u1")) =
        PurchaseHistory(id, "2026-12-01T10:00:00Z", status, window, emptyList(),
            listOf(PurchaseHistoryGroup(status, status, null, "Standard", null, images.map { PurchaseHistoryGroupProduct("p", it, 2) })),
            null, store, "ONLINE")

    @Test
    fun eachOrderIsAHeaderAndItsGroupsBetweenSpaces() {
        // One order with one group gives four rows: space, header, group, space.
        val items = mapper.buildOrderList(listOf(order("1", "Shipped")), null)
        assertEquals(4, items.size)
        assertTrue(items.first() is SeparatorItem.SpaceSeparatorItem && items.last() is SeparatorItem.SpaceSeparatorItem)
        val header = items[1] as MyOrdersItem.OrderHeader
        assertEquals("#1", header.id)
        // The id is prefixed with "#", and the ISO date is shown as a long date.
        assertEquals("December 1, 2026", header.date)
        assertEquals(OrdersVisualTrackerButtonType.TRACK_ORDER, (items[2] as MyOrdersItem.OrderGroup).trackerButtonType)
    }

    @Test
    fun onlyAnOpenWindowOnAnUnshippedOrderOffersCancel() {
        // Index 2 is the order's only group, after the leading space and the header.
        fun button(o: PurchaseHistory) = (mapper.buildOrderList(listOf(o), null)[2] as MyOrdersItem.OrderGroup).trackerButtonType
        // Cancel needs the status "Order Placed" and a window still in the future. A past window,
        // a missing window or the status "Cancelled" leaves no button.
        assertEquals(OrdersVisualTrackerButtonType.CANCEL_ORDER, button(order("1", "Order Placed", "2999-01-01T00:00:00Z")))
        assertEquals(OrdersVisualTrackerButtonType.NONE, button(order("1", "Order Placed", "2000-01-01T00:00:00Z")))
        assertEquals(OrdersVisualTrackerButtonType.NONE, button(order("1", "Order Placed", null)))
        assertEquals(OrdersVisualTrackerButtonType.NONE, button(order("1", "Cancelled", "2999-01-01T00:00:00Z")))
        // An empty status is never cancellable, even with a window that is still open.
        assertFalse(mapper.isCancellable("", "2999-01-01T00:00:00Z"))
    }

    @Test
    fun linesWithoutAPictureCollapseIntoOneCountedEntry() {
        // Four lines: a real picture, null, empty, and a placeholder URL.
        val group = mapper.buildOrderList(listOf(order("1", "Shipped", images = listOf("u1", null, "", "https://placeholder.example/1.jpeg"))), null)[2]
            as MyOrdersItem.OrderGroup
        // "u1" stays alone with its quantity 2. The other three lines merge into one entry with
        // url "" and quantity 3, a count of lines rather than the 6 their quantities would sum to.
        assertEquals(listOf("u1" to 2, "" to 3), group.imageUrls.map { it.url to it.quantity })
    }

    @Test
    fun storeOrdersShowTheStoreAndNoButton() {
        val group = mapper.buildOrderList(listOf(order("1", "Purchased", store = StoreLocation(name = "main street", address1 = "1 Main St"))), null)[2]
            as MyOrdersItem.OrderGroup
        // The store name is title-cased, "main street" to "Main Street", and the details show the
        // name, not address1.
        assertEquals("Main Street", group.details)
        assertEquals(OrdersVisualTrackerButtonType.NONE, group.trackerButtonType)
        // A store order gets neither a button nor a tracking link.
        assertEquals(null, group.trackUrl)
    }

    @Test
    fun recommendationsFollowTheFirstOrderInProcess() {
        val item = Item("r1", "Tee", "", "", "", 1, true, "", "", "", "", "", "")
        // One scheme holding one item is enough for the mapper to add a carousel.
        val recs = ProductRecommendations(Resonance(listOf(Scheme("s", "row", listOf(item))), ""))
        // Only order 2 is in process; 1, 3 and 4 are shipped.
        val items = mapper.buildOrderList(listOf(order("1", "Shipped"), order("2", "In Process"), order("3", "Shipped"), order("4", "Shipped")), recs)
        val headers = items.mapIndexedNotNull { i, it -> (it as? MyOrdersItem.OrderHeader)?.let { h -> h.id to i } }
        val carousel = items.indexOfFirst { it is MyOrdersItem.Recommendations }
        // Orders up to the in-process one come first, then the carousel, then the rest.
        assertEquals(listOf("#1", "#2", "#3", "#4"), headers.map { it.first })
        // The carousel's index falls between #2's header and #3's.
        assertTrue(headers[1].second < carousel && carousel < headers[2].second)
        // An in-process order that is the last one ends the list before the carousel.
        val last = mapper.buildOrderList(listOf(order("1", "Shipped"), order("2", "In Process")), recs)
        // All headers are still there, in order, when the in-process order comes last.
        assertEquals(listOf("#1", "#2"), last.mapNotNull { (it as? MyOrdersItem.OrderHeader)?.id })
    }
}
