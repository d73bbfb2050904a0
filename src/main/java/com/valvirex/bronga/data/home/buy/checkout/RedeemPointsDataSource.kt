/*
 * Declares applying and removing reward points on the checkout, each answering with the updated
 * checkout response.
 */
package com.valvirex.bronga.data.home.buy.checkout

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Reward points redeemed against the order at checkout. */
interface RedeemPointsDataSource {
    fun redeemPoints(points: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    fun removePoints(headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
