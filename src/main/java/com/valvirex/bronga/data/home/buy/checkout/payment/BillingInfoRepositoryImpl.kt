/*
 * Builds the billing request from domain objects and maps the answer back.
 * CheckoutAddressBodyMapper and CheckoutCardBodyMapper turn the address and card into JSON bodies,
 * and BillingInfoDataSource sends them. CheckoutDataMapper turns the response into a Checkout.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.bronga.domain.home.buy.checkout.payment.BillingInfoRepository
import result.ApiError
import result.Result
import result.map

class BillingInfoRepositoryImpl(
    private val dataSource: BillingInfoDataSource,
    private val addressBodyMapper: CheckoutAddressBodyMapper,
    private val cardBodyMapper: CheckoutCardBodyMapper,
    private val checkoutMapper: CheckoutDataMapper,
) : BillingInfoRepository {
    /**
     * Headers reach the data source as given; none are added here.
     */
    override fun updateBillingInfo(address: CheckoutAddress, card: CheckoutCard, headers: Map<String, String>): Result<Checkout, ApiError> =
        dataSource.updateBillingInfo(addressBodyMapper.map(address), cardBodyMapper.map(card), headers).map(checkoutMapper::map)
}
