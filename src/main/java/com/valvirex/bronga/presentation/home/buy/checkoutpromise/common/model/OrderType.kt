/*
 * Lists three bag kinds, each paired with a fixed pickup string.
 */
package com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model

enum class OrderType(val pickup: String) {
    ONLY_PICKUP_BAG("BOPISonly"),
    OMNI_BAG("Omni"),
    ONLY_SHIPPING_BAG("shipItemsOnly")
}
