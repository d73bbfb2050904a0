package com.valvirex.bronga.domain.home.buy.checkout

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError
import result.Result

/** Pays part of the order with reward points; answers the checkout afterwards. */
interface RedeemPointsRepository {
    fun redeemPoints(points: Int, headers: Map<String, String>): Result<Checkout, ApiError>
}
