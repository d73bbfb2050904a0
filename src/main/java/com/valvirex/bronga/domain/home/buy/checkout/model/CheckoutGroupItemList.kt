package com.valvirex.bronga.domain.home.buy.checkout.model

import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** The lines of one checkout group (one shipment). */
data class CheckoutGroupItem(val checkoutGroup: CheckoutGroup, val cartItems: List<CartItem>)

/** The order's shipments, each with its lines. */
data class CheckoutGroupItemList(val value: List<CheckoutGroupItem>)
