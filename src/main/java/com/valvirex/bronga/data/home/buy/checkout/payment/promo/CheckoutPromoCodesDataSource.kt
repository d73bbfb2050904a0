/*
 * Declares adding and removing a promo code on the checkout; the header map's values here are
 * typed Any, not String.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment.promo

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

interface CheckoutPromoCodesDataSource {
    fun addPromoCode(code: String, headers: Map<String, Any>): Result<CheckoutResponse, ApiError>

    fun removePromoCode(code: String, headers: Map<String, Any>): Result<CheckoutResponse, ApiError>
}
