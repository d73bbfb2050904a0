package com.valvirex.bronga.data.home.buy.checkout.review

import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import result.ApiError
import result.Failure
import result.Result
import result.Success

/** The place-order answer as the order number; an answer without one did not place an order. */
class CheckoutPlaceOrderMapper {
    fun map(response: CheckoutPlaceOrderResponse): Result<String, ApiError> =
        response.orderNumber?.takeIf { it.isNotBlank() }?.let { Success(it) }
            ?: Failure(ApiError.HttpError(response.status ?: "No order number"))
}
