/*
 * Declares create, read, update and delete calls on a customer's shipping addresses. Each call
 * returns either its data or an ApiError inside a Result. Implementations also inherit the query
 * and header builders from ShippingAddressDataSourceHelper.
 */
package com.valvirex.bronga.data.home.profile.account.address

import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import result.ApiError
import result.Result

/**
 * Functions here do not suspend and return Result directly. ShippingAddressRepositoryImpl wraps
 * each call in a single-emission flow.
 */
interface ShippingAddressDataSource : ShippingAddressDataSourceHelper {

    fun getShippingAddresses(
        customerId: String,
    ): Result<List<AddressResponse>, ApiError>

    fun addShippingAddress(
        customerId: String,
        body: ShippingAddressRequestBody,
    ): Result<Unit, ApiError>

    /**
     * addressId names the entry to replace. The repository takes it from the domain address
     * itself, and it comes before customerId here.
     */
    fun updateShippingAddress(
        addressId: String,
        customerId: String,
        body: ShippingAddressRequestBody,
    ): Result<Unit, ApiError>

    fun deleteShippingAddress(
        id: String,
        customerId: String,
    ): Result<Unit, ApiError>
}
