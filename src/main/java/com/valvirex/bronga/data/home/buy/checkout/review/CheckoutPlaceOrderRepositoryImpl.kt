/*
 * Forwards the cvv, order device id, service header and synthetic flag to the data source's
 * placeOrder. A Success payload goes through the mapper, and the mapper's own Result is returned;
 * a Failure is passed back as it is.
 */
package com.valvirex.bronga.data.home.buy.checkout.review

import com.valvirex.bronga.domain.home.buy.checkout.review.CheckoutPlaceOrderRepository
import result.ApiError
import result.Failure
import result.Result
import result.Success

class CheckoutPlaceOrderRepositoryImpl(
    private val dataSource: CheckoutPlaceOrderDataSource,
    private val mapper: CheckoutPlaceOrderMapper,
) : CheckoutPlaceOrderRepository {
    override fun placeOrder(cvv: String?, orderDeviceId: String?, microserviceHeader: String?, isSyntheticOrder: Boolean): Result<String, ApiError> =
        when (val result = dataSource.placeOrder(cvv, orderDeviceId, microserviceHeader, isSyntheticOrder)) {
            is Success -> mapper.map(result.value)
            is Failure -> result
        }
}
