/*
 * OrderStatusMapper turns order status text into an OrderStatus with an icon. It also turns
 * store-order labels into text-and-icon pairs, reading strings through a WeakReference to a
 * context. OrderGroupComparator orders detail groups by status. Robolectric supplies the resources
 * that both rely on.
 */
package myorders.mapper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus
import myorders.mapping.OrderGroupComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusMapperTest {
    private val mapper = OrderStatusMapper()

    @Test
    fun statusesMatchIgnoringCaseAndUnknownOnesAreUnavailable() {
        // Case is ignored, so "shipped" and "SHIPPED" both match.
        assertEquals(OrderStatus.SHIPPED, mapper.mapStatus("shipped").orderStatus)
        assertEquals(R.drawable.ic_check, mapper.mapStatus("SHIPPED").iconRes)
        // The spaced "Partially Shipped" text maps to the box icon.
        assertEquals(R.drawable.ic_box, mapper.mapStatus("Partially Shipped").iconRes)
        // null gives UNAVAILABLE.
        assertEquals(OrderStatus.UNAVAILABLE, mapper.mapStatus(null).orderStatus)
        // PURCHASED is a store-order label only.
        assertEquals(OrderStatus.UNAVAILABLE, mapper.mapStatus("Purchased").orderStatus)
    }

    @Test
    fun storeLabelsLocalisePurchasedAndEchoOthers() {
        val context = WeakReference(ApplicationProvider.getApplicationContext<Application>() as android.content.Context)
        // "RETURNED" comes back as "Returned" with the return icon.
        assertEquals("Returned" to R.drawable.ic_return, mapper.mapStatusLabel("RETURNED", context))
        // "purchased" becomes the localised status_complete string.
        assertEquals(context.get()!!.getString(R.string.status_complete), mapper.mapStatusLabel("purchased", context).first)
        // An unknown label is echoed as given, with the info icon.
        assertEquals("Layaway" to R.drawable.ic_info, mapper.mapStatusLabel("Layaway", context))
        // null gives the UNAVAILABLE status text.
        assertEquals(OrderStatus.UNAVAILABLE.status, mapper.mapStatusLabel(null, context).first)
    }

    @Test
    fun groupsSortReturnedAfterOthersAndCancelledLast() {
        // Only status and carrier are set. The carrier identifies each group after sorting.
        fun group(status: String, carrier: String) = MyOrderDetailGroup(null, status, null, null, null, null, carrier, emptyList())
        val sorted = listOf(group("Cancelled", "a"), group("Returned", "b"), group("Shipped", "c"), group("Order Placed", "d"))
            .sortedWith(OrderGroupComparator())
        // Shipped and Order Placed come first in their input order, since sortedWith is stable.
        // Returned follows and Cancelled is last.
        assertEquals(listOf("c", "d", "b", "a"), sorted.map { it.carrier })
    }
}
