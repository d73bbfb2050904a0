package com.valvirex.bronga.domain.home.buy.checkout.review

import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import result.ApiError
import result.Result

/**
 * The review's checkout and the order placed from it. Both name the shopper's session through
 * [sessionHeaders], read on every call; the order goes out as a real one (no service override, not
 * synthetic).
 */
class CheckoutPlaceOrderUseCase(
    private val checkoutDataSource: CheckoutDataSource,
    private val placeOrderDataSource: CheckoutPlaceOrderDataSource,
    private val sessionHeaders: () -> Map<String, String>,
) {
    fun getCheckout(): Result<CheckoutResponse, ApiError> = checkoutDataSource.getCheckout(sessionHeaders())

    fun placeOrder(cvv: String?, orderDeviceId: String?): Result<CheckoutPlaceOrderResponse, ApiError> =
        placeOrderDataSource.placeOrder(cvv, orderDeviceId, null, false, sessionHeaders())
}
