package com.valvirex.bronga.domain.home.buy.checkout.review

import result.ApiError
import result.Result

/** Places the order of the current checkout; answers the new order's number. */
interface CheckoutPlaceOrderRepository {
    fun placeOrder(cvv: String?, orderDeviceId: String?, microserviceHeader: String?, isSyntheticOrder: Boolean): Result<String, ApiError>
}
