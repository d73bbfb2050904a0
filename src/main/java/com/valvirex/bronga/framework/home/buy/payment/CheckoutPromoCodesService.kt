/*
 * Declares the Retrofit endpoints for checkout promotions: a POST that carries the code in its
 * body and a DELETE that names it in the path, each replying with a CheckoutResponse.
 */
package com.valvirex.bronga.framework.home.buy.payment

import network.CacheControl

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse

import retrofit2.Call

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CheckoutPromoCodesService {
    /**
     * Keeps the Kotlin Map<String, Any> from being declared with a wildcard value type, so
     * Retrofit sees a plain Map parameter.
     */
    @JvmSuppressWildcards
    @POST("ux/mobile/v1/checkout/promotions")
    @CacheControl
    fun addPromoCode(
        @Body body: CheckoutPromoCodesDataSourceImpl.PromoCodeBody,
        @HeaderMap headers: Map<String, Any>
    ): Call<CheckoutResponse>

    @JvmSuppressWildcards
    @DELETE("ux/mobile/v1/checkout/promotions/{code}")
    @CacheControl
    fun removePromoCode(
        @Path("code") code: String,
        @HeaderMap headers: Map<String, Any>
    ): Call<CheckoutResponse>
}
