package com.valvirex.bronga.domain.home.buy.checkout

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.RedeemPointsDataSource
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.map

/** Reward points redeemed against the order; the checkout comes back with them taken off. */
class RedeemPointsUseCase(
    private val redeemPointsDataSource: RedeemPointsDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {
    /** A count below one fails without a call. */
    fun redeemPoints(points: Int): Flow<Result<Checkout, ApiError>> = flow {
        if (points < 1) {
            emit(Failure(ApiError.HttpError("Choose at least one point to redeem", HTTP_UNPROCESSABLE)))
            return@flow
        }
        emit(redeemPointsDataSource.redeemPoints(points, sessionHeaders()).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    /** Takes the points redeemed off the order. */
    fun removePoints(): Flow<Result<Checkout, ApiError>> = flow {
        emit(redeemPointsDataSource.removePoints(sessionHeaders()).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val HTTP_UNPROCESSABLE = 422
    }
}
