package com.valvirex.bronga.domain.home.buy.checkout.delivery

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import result.ApiError
import result.Result

/** Sets where and how the order ships; answers the checkout afterwards. */
interface ShippingInfoRepository {
    fun updateShippingInfo(address: CheckoutAddress, shippingMethod: String, headers: Map<String, String>): Result<Checkout, ApiError>
}
