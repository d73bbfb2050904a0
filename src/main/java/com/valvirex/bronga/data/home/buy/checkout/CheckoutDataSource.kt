package com.valvirex.bronga.data.home.buy.checkout

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** The checkout summary of the bag: lines, promotions, gift cards and totals. */
interface CheckoutDataSource {
    fun getCheckout(headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    /** Chooses the checkout's shipping method by id; answers the summary with its price in the total. */
    fun selectShippingMethod(id: String, headers: Map<String, String> = emptyMap()): Result<CheckoutResponse, ApiError>
}
