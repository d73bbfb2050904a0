package com.valvirex.bronga.domain.home.buy.cart.model

import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType

/** The bag with what the screen adds to it: whether the shopper is signed in and the pickup stores. */
data class CartDataComposedWithNewData(
    val cartData: CartData,
    val isAuthenticated: Boolean = false,
    val storesMap: Map<String, PickupType.SimpleStoreInfo> = emptyMap()
)
