/*
 * Translates raw order status strings into display values. mapStatus pairs a MyOrderStatus enum
 * value with an icon, and mapStatusLabel yields label text and an icon. Both compare through
 * matchesStatus, ignoring case, and fall back to the UNAVAILABLE status with the info icon when
 * nothing matches.
 */
package myorders.mapper

import android.content.Context
import resources.StringResources
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus.*
import java.lang.ref.WeakReference

class OrderStatusMapper {
    /**
     * These icons are shared by several statuses; for example, all four processing states use the
     * clock, while shipped, picked up, delivered and the partial returns use the check.
     */
    private val processingIcon = R.drawable.ic_clock
    private val shippingIcon = R.drawable.ic_box
    private val completedIcon = R.drawable.ic_check
    private val returnedIcon = R.drawable.ic_return
    private val cancelledIcon = R.drawable.ic_cancelled

    /**
     * equals is called on the expected text, so a null actual is simply a non-match, and input
     * that differs only in letter case still matches.
     */
    private fun matchesStatus(actual: String?, expected: String): Boolean =
        expected.equals(actual, ignoreCase = true)

    fun mapStatus(status: String?): MyOrderStatus {
        // Branches are checked top to bottom and the first match wins; a null, empty or unknown
        // status falls through to UNAVAILABLE with the info icon.
        return when {
            matchesStatus(status, ON_ORDER.status) -> MyOrderStatus(ON_ORDER, processingIcon)
            matchesStatus(status, ORDER_PLACED.status) -> MyOrderStatus(ORDER_PLACED, processingIcon)
            matchesStatus(status, PREPARING_ORDER.status) -> MyOrderStatus(PREPARING_ORDER, processingIcon)
            matchesStatus(status, IN_PROCESS.status) -> MyOrderStatus(IN_PROCESS, processingIcon)
            matchesStatus(status, PARTIALLY_SHIPPED.status) -> MyOrderStatus(
                PARTIALLY_SHIPPED,
                shippingIcon
            )
            matchesStatus(status, PENDING_SHIPMENT.status) -> MyOrderStatus(
                PENDING_SHIPMENT,
                shippingIcon
            )
            matchesStatus(status, PREPARING_FOR_SHIPMENT.status) -> MyOrderStatus(
                PREPARING_FOR_SHIPMENT,
                shippingIcon
            )
            matchesStatus(status, READY_FOR_PICKUP.status) -> MyOrderStatus(
                READY_FOR_PICKUP,
                R.drawable.ic_location_in_store
            )
            matchesStatus(status, SHIPPED.status) -> MyOrderStatus(SHIPPED, completedIcon)
            matchesStatus(status, PICKED_UP.status) -> MyOrderStatus(PICKED_UP, completedIcon)
            matchesStatus(status, RETURNED.status) -> MyOrderStatus(RETURNED, returnedIcon)
            matchesStatus(status, PARTIALLY_RETURNED.status) -> MyOrderStatus(
                PARTIALLY_RETURNED,
                completedIcon
            )
            matchesStatus(status, PARTIALLY_SHIPPED_RETURNED.status) -> MyOrderStatus(
                PARTIALLY_SHIPPED_RETURNED,
                completedIcon
            )
            matchesStatus(status, ACTION_NEEDED.status) -> MyOrderStatus(
                ACTION_NEEDED,
                R.drawable.ic_circle_info
            )
            // Cancelled has its own icon, while the requested and awaiting cancellation states
            // share cancelledIcon.
            matchesStatus(status, CANCELLED.status) -> MyOrderStatus(CANCELLED, R.drawable.ic_order_cancelled)
            matchesStatus(status, CANCELLATION_REQUESTED.status) -> MyOrderStatus(
                CANCELLATION_REQUESTED,
                cancelledIcon
            )
            matchesStatus(status, AWAITING_CANCELLATION.status) -> MyOrderStatus(
                AWAITING_CANCELLATION,
                cancelledIcon
            )
            matchesStatus(status, PARTIALLY_CANCELLED.status) -> MyOrderStatus(
                PARTIALLY_CANCELLED,
                R.drawable.ic_x_half
            )
            matchesStatus(status, BACKORDERED.status) -> MyOrderStatus(
                BACKORDERED,
                R.drawable.ic_question
            )
            matchesStatus(status, DELAYED.status) -> MyOrderStatus(DELAYED, R.drawable.ic_pause)
            matchesStatus(status, DELIVERED.status) -> MyOrderStatus(DELIVERED, completedIcon)
            else -> MyOrderStatus(
                orderStatus = UNAVAILABLE,
                iconRes = R.drawable.ic_info
            )
        }
    }

    fun mapStatusLabel(
        status: String?,
        context: WeakReference<Context>
    ): Pair<String, Int> {
        // Any status other than returned or purchased is shown as its raw text, or as
        // UNAVAILABLE's text when null, with the info icon.
        return when {
            // Returns the enum's own status text rather than a string resource, so this label is
            // not localized.
            matchesStatus(status, RETURNED.status) -> {
                RETURNED.status to returnedIcon
            }
            // PURCHASED is shown with the localized status_complete text, resolved through the
            // weak context reference, and the check icon.
            matchesStatus(status, PURCHASED.status) -> {
                StringResources.getString(
                    context,
                    R.string.status_complete
                ) to completedIcon
            }
            else -> {
                (status ?: UNAVAILABLE.status) to
                        R.drawable.ic_info
            }
        }
    }
}
