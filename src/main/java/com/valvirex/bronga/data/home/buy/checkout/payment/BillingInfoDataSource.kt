/*
 * Declares the billing calls, which take address and card as ready-built JSON bodies and answer
 * with the updated checkout response.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Sets the billing address and card of the checkout. */
interface BillingInfoDataSource {
    fun updateBillingInfo(address: JsonObject, card: JsonObject, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    /**
     * Sends no address body.
     */
    fun updateCard(card: JsonObject, headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
