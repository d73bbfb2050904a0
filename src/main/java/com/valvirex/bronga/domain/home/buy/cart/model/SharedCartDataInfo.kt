package com.valvirex.bronga.domain.home.buy.cart.model

/** The bag shared between screens: its data and whether the shopper is signed in. */
data class SharedCartDataInfo(
    val cartData: CartData,
    val isAuthenticated: Boolean = false
)
