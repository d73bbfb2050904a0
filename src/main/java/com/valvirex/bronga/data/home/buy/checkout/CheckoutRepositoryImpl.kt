/*
 * Each call goes to CheckoutDataSource and turns its response into a domain Checkout through
 * CheckoutDataMapper.
 */
package com.valvirex.bronga.data.home.buy.checkout

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutRepository
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError
import result.Result
import result.map

class CheckoutRepositoryImpl(
    private val dataSource: CheckoutDataSource,
    private val mapper: CheckoutDataMapper,
) : CheckoutRepository {
    override fun getCheckout(headers: Map<String, String>): Result<Checkout, ApiError> =
        dataSource.getCheckout(headers).map(mapper::map)

    /**
     * No headers are passed, so the data source's default empty map is sent.
     */
    override fun selectShippingMethod(id: String): Result<Checkout, ApiError> =
        dataSource.selectShippingMethod(id).map(mapper::map)
}
