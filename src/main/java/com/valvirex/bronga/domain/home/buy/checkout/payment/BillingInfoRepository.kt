package com.valvirex.bronga.domain.home.buy.checkout.payment

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import result.ApiError
import result.Result

/** Sets the order's billing address and card; answers the checkout afterwards. */
interface BillingInfoRepository {
    fun updateBillingInfo(address: CheckoutAddress, card: CheckoutCard, headers: Map<String, String>): Result<Checkout, ApiError>
}
