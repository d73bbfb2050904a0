/*
 * Declares the place-order call, which answers with an ApiResult instead of the Result the other
 * checkout sources use.
 */
package com.valvirex.bronga.data.home.buy.checkout.review

import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import result.ApiError
import result.ApiResult

interface CheckoutPlaceOrderDataSource {
    /**
     * cvv, device id and microservice header may be null; headers default to empty.
     */
    fun placeOrder(
        cvv: String?,
        orderDeviceId: String?,
        microserviceHeader: String?,
        isSyntheticOrder: Boolean,
        headers: Map<String, String> = emptyMap(),
    ): ApiResult<CheckoutPlaceOrderResponse, ApiError>
}
