/*
 * Adds and removes checkout gift cards through GiftCardService, returning whatever Result makeCall
 * gives for each Call. Both requests share one header rule: the session headers, read afresh on
 * every call, plus an optional mode header.
 */
package com.valvirex.bronga.framework.home.buy.payment

import result.ApiError
import result.Result

import app.util.orDefault

import androidx.annotation.Keep

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.payment.gift.GiftCardDataSource
import com.valvirex.bronga.framework.shared.RemoteDataSource

class GiftCardDataSourceImpl(
    private val giftCardService: GiftCardService,
    private val sessionHeaders: () -> Map<String, String> = { emptyMap() },
) : RemoteDataSource(), GiftCardDataSource {
    override fun addGiftCard(
        cardToken: String,
        pinToken: String,
        lastFourDigits: String,
        microserviceHeader: String?
    ): Result<CheckoutResponse, ApiError> {
        return makeCall(
            giftCardService.addGiftCard(
                giftCardBody = GiftCardBody(
                    cardToken = cardToken,
                    pinToken = pinToken,
                    lastFourDigits = lastFourDigits
                ),
                headers = buildMicroserviceHeaders(microserviceHeader)
            )
        )
    }

    // The session's headers, and the "x-api-mode" header only when a microservice mode is given
    private fun buildMicroserviceHeaders(microserviceHeader: String?): Map<String, String> =
        sessionHeaders() + microserviceHeader?.let {
            // Map plus lets this entry win over a session header of the same name; e.g. session
            // {a=1} with mode "m" gives {a=1, x-api-mode=m}.
            mapOf("x-api-mode" to microserviceHeader)
        }.orDefault(
        emptyMap()
    )

    override fun removeGiftCard(
        cardId: String,
        microserviceHeader: String?
    ): Result<CheckoutResponse, ApiError> {
        return makeCall(
            giftCardService.removeGiftCard(cardId, buildMicroserviceHeaders(microserviceHeader))
        )
    }

    @Keep
    data class GiftCardBody(
        val cardToken: String,
        val pinToken: String,
        val lastFourDigits: String
    )
}
