/*
 * Sends checkout promo-code add and remove requests through CheckoutPromoCodesService. Each
 * resulting Call goes to the inherited makeCall, and its Result is returned as is. Adding puts the
 * code in a PromoCodeBody, while removing puts it in the URL path.
 */
package com.valvirex.bronga.framework.home.buy.payment

import result.ApiError
import result.Result

import androidx.annotation.Keep

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.payment.promo.CheckoutPromoCodesDataSource
import com.valvirex.bronga.framework.shared.RemoteDataSource

class CheckoutPromoCodesDataSourceImpl(
    private val checkoutPromoCodesService: CheckoutPromoCodesService
) : RemoteDataSource(), CheckoutPromoCodesDataSource {
    override fun addPromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result<CheckoutResponse, ApiError> {
        // The caller's headers pass through unchanged, and no session headers are added here.
        return makeCall(
            checkoutPromoCodesService.addPromoCode(
                body = PromoCodeBody(code),
                headers = headers
            )
        )
    }

    override fun removePromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result<CheckoutResponse, ApiError> {
        return makeCall(checkoutPromoCodesService.removePromoCode(code, headers))
    }

    @Keep
    data class PromoCodeBody(val code: String)
}
