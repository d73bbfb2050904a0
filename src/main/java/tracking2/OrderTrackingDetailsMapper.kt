/*
 * Converts order tracking details between the domain model and its parcelable form, delegating
 * each shipped item to MyOrderParcelableMapper in the matching direction. The two methods mirror
 * each other; shipped date, tracking number, tracking URL and service are passed across unchanged.
 */
package tracking2

import com.valvirex.bronga.domain.home.profile.account.myorders.model.OrderTrackingDetails
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.OrderTrackingDetailsParcelable
import myorders.mapping.MyOrderParcelableMapper

class OrderTrackingDetailsMapper(private val myOrderDetailsItemParcelableMapper: MyOrderParcelableMapper) {

    fun toOrderTrackingDetails(orderTrackingDetailsParcelable: OrderTrackingDetailsParcelable): OrderTrackingDetails {
        // A null shippedItems list stays null rather than becoming empty because of the safe-call
        // map; the arguments are positional, so their order must match the constructor's
        // parameters.
        return OrderTrackingDetails(
            orderTrackingDetailsParcelable.shippedItems?.map {
                myOrderDetailsItemParcelableMapper.mapDetailItemFromParcelable(it)
            },
            orderTrackingDetailsParcelable.shippedDate,
            orderTrackingDetailsParcelable.trackingNumber,
            orderTrackingDetailsParcelable.trackingUrl,
            orderTrackingDetailsParcelable.service
        )
    }

    fun toOrderTrackingDetailsParcelable(orderTrackingDetails: OrderTrackingDetails): OrderTrackingDetailsParcelable {
        return OrderTrackingDetailsParcelable(
            orderTrackingDetails.shippedItems?.map {
                myOrderDetailsItemParcelableMapper.mapDetailItemToParcelable(it)
            },
            orderTrackingDetails.shippedDate,
            orderTrackingDetails.trackingNumber,
            orderTrackingDetails.trackingUrl,
            orderTrackingDetails.service
        )
    }
}
