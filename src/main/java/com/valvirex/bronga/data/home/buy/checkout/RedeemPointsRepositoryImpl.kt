/*
 * Implements the domain RedeemPointsRepository over RedeemPointsDataSource.
 */
package com.valvirex.bronga.data.home.buy.checkout

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.buy.checkout.RedeemPointsRepository
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError
import result.Result
import result.map

class RedeemPointsRepositoryImpl(
    private val dataSource: RedeemPointsDataSource,
    private val mapper: CheckoutDataMapper,
) : RedeemPointsRepository {
    /**
     * Points and headers go to the data source as given, and CheckoutDataMapper turns the returned
     * response into the domain Checkout.
     */
    override fun redeemPoints(points: Int, headers: Map<String, String>): Result<Checkout, ApiError> =
        dataSource.redeemPoints(points, headers).map(mapper::map)
}
