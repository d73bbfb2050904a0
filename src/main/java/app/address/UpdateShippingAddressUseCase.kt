/*
 * Exposes replacing one customer's stored ShippingAddress as a flow of Result values. It is built
 * the same way as the delete use case, but customerId comes first here, followed by the complete
 * address object.
 */
package app.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapping.toResultFlow
import result.ApiError
import result.Result
import shipping.ShippingAddressRepository

/**
 * Repository update of the whole ShippingAddress as a Result flow on dispatcher. Success carries
 * Unit, failure an ApiError.
 */
class UpdateShippingAddressUseCase(
    private val shippingAddressRepository: ShippingAddressRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Delegates unchanged to the private builder; callers pass the full address object, not a set
     * of changed fields.
     */
    fun updateShippingAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>> =
        updateAddressFlow(customerId, shippingAddress)

    /**
     * Step order matters: flowOn applies to the repository flow and mapping above it, and conflate
     * placed after it keeps only the newest Result for a slow collector.
     */
    private fun updateAddressFlow(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>> =
        shippingAddressRepository.updateShippingAddress(customerId, shippingAddress)
            .toResultFlow()
            .flowOn(dispatcher)
            .conflate()
}
