/*
 * Declares adding a gift card by its card and PIN tokens and removing one by id, each answering
 * with the updated checkout response.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment.gift

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

interface GiftCardDataSource {
    fun addGiftCard(cardToken: String, pinToken: String, lastFourDigits: String, microserviceHeader: String?): Result<CheckoutResponse, ApiError>

    fun removeGiftCard(cardId: String, microserviceHeader: String?): Result<CheckoutResponse, ApiError>
}
