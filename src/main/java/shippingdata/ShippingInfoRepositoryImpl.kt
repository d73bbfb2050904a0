/*
 * Sets a checkout's shipping address and method. It turns the domain address into a request body,
 * calls the data source, and maps a successful response to a Checkout.
 */
package shippingdata

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import com.valvirex.bronga.domain.home.buy.checkout.delivery.ShippingInfoRepository
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import result.ApiError
import result.Result
import result.map
import shippinginfo.ShippingInfoDataSource

class ShippingInfoRepositoryImpl(
    private val dataSource: ShippingInfoDataSource,
    private val addressBodyMapper: CheckoutAddressBodyMapper,
    private val checkoutMapper: CheckoutDataMapper,
) : ShippingInfoRepository {
    /**
     * No pickup person is sent here, and a Failure passes through map unchanged.
     */
    override fun updateShippingInfo(address: CheckoutAddress, shippingMethod: String, headers: Map<String, String>): Result<Checkout, ApiError> =
        dataSource.updateShippingInfo(addressBodyMapper.map(address), shippingMethod, headers).map(checkoutMapper::map)
}
