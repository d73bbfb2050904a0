package com.valvirex.bronga.domain.home.buy.checkout.model

import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.OrderType
import java.io.Serializable

/** How the order's lines reach the shopper; [id] is the server's bag type name ([OrderType.pickup]). */
sealed class PickupOrderType(val id: String) : Serializable {
    data object OnlyPickup : PickupOrderType(OrderType.ONLY_PICKUP_BAG.pickup)
    data object OmniOrder : PickupOrderType(OrderType.OMNI_BAG.pickup)
    data object OnlyShipping : PickupOrderType(OrderType.ONLY_SHIPPING_BAG.pickup)

    companion object {
        /** The type named by [id]; an unknown name ships. */
        fun from(id: String?): PickupOrderType = when (id) {
            OnlyPickup.id -> OnlyPickup
            OmniOrder.id -> OmniOrder
            else -> OnlyShipping
        }
    }
}
