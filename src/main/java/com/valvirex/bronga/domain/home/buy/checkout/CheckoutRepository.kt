package com.valvirex.bronga.domain.home.buy.checkout

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError
import result.Result

/** The shopper's checkout as the server holds it (blocking calls: run them off the main thread). */
interface CheckoutRepository {
    fun getCheckout(headers: Map<String, String>): Result<Checkout, ApiError>
    fun selectShippingMethod(id: String): Result<Checkout, ApiError>
}
