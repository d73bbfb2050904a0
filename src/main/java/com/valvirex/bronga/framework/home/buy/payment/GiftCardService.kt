/*
 * Declares the Retrofit gift-card endpoints: a POST with a GiftCardBody and a DELETE with the card
 * id in the path, each sending caller-built headers and replying with a CheckoutResponse.
 */
package com.valvirex.bronga.framework.home.buy.payment

import network.CacheControl

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardService {
    @DELETE("ux/mobile/v1/checkout/gift-card/{id}")
    @CacheControl
    fun removeGiftCard(
        @Path("id") cardId: String,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutResponse>

    @POST("ux/mobile/v1/checkout/gift-card")
    @CacheControl
    fun addGiftCard(
        @Body giftCardBody: GiftCardDataSourceImpl.GiftCardBody,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutResponse>
}
