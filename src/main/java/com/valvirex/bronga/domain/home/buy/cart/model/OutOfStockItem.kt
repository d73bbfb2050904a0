package com.valvirex.bronga.domain.home.buy.cart.model

/** A bag line whose size has sold out; id is the bag line id the cart removes it by. */
data class OutOfStockItem(
    val id: String,
    val skuId: String? = null,
    val quantity: Int = 0,
    /** The bag line as it was before its size sold out. */
    val cartItem: CartItem? = null,
) : java.io.Serializable
