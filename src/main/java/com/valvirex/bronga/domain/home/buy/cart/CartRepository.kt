package com.valvirex.bronga.domain.home.buy.cart

import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import result.ApiError
import result.Result

/** The shopper's bag on the server; each call answers the bag as it stands afterwards. */
interface CartRepository {
    fun getCart(): Result<CartData, ApiError>
    fun addItem(productId: String, size: String, quantity: Int): Result<CartData, ApiError>
    fun updateQuantity(productId: String, quantity: Int): Result<CartData, ApiError>
    fun removeItem(productId: String): Result<CartData, ApiError>
}
