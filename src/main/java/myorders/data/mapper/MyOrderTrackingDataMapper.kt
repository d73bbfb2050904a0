package myorders.data.mapper

import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails

/** The tracking steps of an order from its status: placed, then shipped or ready, then delivered or picked up. */
class MyOrderTrackingDataMapper {
    fun map(order: MyOrderDetails): List<String> {
        val steps = if (order.isStoreOrder) listOf(PLACED, READY, PICKED_UP) else listOf(PLACED, SHIPPED, DELIVERED)
        val reached = steps.indexOf(order.status.uppercase())
        return if (reached < 0) steps.take(1) else steps.take(reached + 1)
    }

    companion object {
        const val PLACED = "PLACED"
        const val SHIPPED = "SHIPPED"
        const val DELIVERED = "DELIVERED"
        const val READY = "READY_FOR_PICKUP"
        const val PICKED_UP = "PICKED_UP"
    }
}
