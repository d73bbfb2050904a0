package com.valvirex.bronga.domain.home.buy.checkout.model

import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** A checkout group with the bag lines that belong to it. */
data class CheckoutGroups(
    val checkoutGroup: CheckoutGroup,
    val cartItems: List<CartItem>,
)
