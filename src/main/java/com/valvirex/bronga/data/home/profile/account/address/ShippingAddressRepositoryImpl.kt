/*
 * Implements the shipping address repository by handing each call to the data source and wrapping
 * the Result it returns in a cold flow that emits it once. Add and update first turn the domain
 * address into a request body through the mapper, while get and delete pass their ids straight
 * through. Because the flows are cold, the mapper and the data source run only when a flow is
 * collected, and they run again on each collection.
 */
package com.valvirex.bronga.data.home.profile.account.address

import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import shipping.ShippingAddressRepository
import result.ApiError
import result.Result

class ShippingAddressRepositoryImpl(
    private val shippingAddressDataSource: ShippingAddressDataSource,
    private val shippingAddressDataMapper: ShippingAddressDataMapper
) : ShippingAddressRepository {
    override fun addShippingAddress(
        customerId: String, shippingAddress: ShippingAddress
    ): Flow<Result<Unit, ApiError>> = flow {
        emit(
            shippingAddressDataSource.addShippingAddress(
                customerId, shippingAddressDataMapper.toHeadlessShippingAddressRequestBody(shippingAddress)
            )
        )
    }

    override fun deleteShippingAddress(id: String, customerId: String): Flow<Result<Unit, ApiError>> = flow {
        emit(shippingAddressDataSource.deleteShippingAddress(id, customerId))
    }

    override fun getShippingAddresses(customerId: String): Flow<Result<List<AddressResponse>, ApiError>> = flow {
        val shippingAddresses = shippingAddressDataSource.getShippingAddresses(customerId)
        emit(shippingAddresses)
    }

    override fun updateShippingAddress(
        customerId: String, shippingAddress: ShippingAddress
    ): Flow<Result<Unit, ApiError>> = flow {
        // The caller gives only customerId, because the address id comes from the domain object.
        // Note that the data source expects addressId first.
        emit(
            shippingAddressDataSource.updateShippingAddress(
                shippingAddress.addressId, customerId, shippingAddressDataMapper.toHeadlessShippingAddressRequestBody(shippingAddress)
            )
        )
    }
}
