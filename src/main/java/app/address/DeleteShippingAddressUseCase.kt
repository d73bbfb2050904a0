/*
 * Exposes deletion of one customer's shipping address as a flow of Result values, keeping the
 * repository call, the Result mapping and the thread choice in one place.
 */
package app.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapping.toResultFlow
import result.ApiError
import result.Result
import shipping.ShippingAddressRepository

/**
 * Repository delete as a Result flow on dispatcher. Success carries Unit.
 */
class DeleteShippingAddressUseCase(
    private val shippingAddressRepository: ShippingAddressRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Delegates unchanged; the argument order here is addressId first, then customerId.
     */
    fun deleteShippingAddress(addressId: String, customerId: String): Flow<Result<Unit, ApiError>> =
        deleteAddressFlow(addressId, customerId)

    /**
     * flowOn moves the repository flow and the toResultFlow mapping onto dispatcher, and conflate
     * after it lets a slow collector skip to the newest Result.
     */
    private fun deleteAddressFlow(addressId: String, customerId: String): Flow<Result<Unit, ApiError>> =
        shippingAddressRepository.deleteShippingAddress(addressId, customerId)
            .toResultFlow()
            .flowOn(dispatcher)
            .conflate()
}
