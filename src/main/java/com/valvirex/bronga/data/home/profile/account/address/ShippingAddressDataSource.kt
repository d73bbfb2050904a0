package com.valvirex.bronga.data.home.profile.account.address

import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import result.ApiError
import result.Result2

/**
 * Functions here do not suspend and return Result2 directly. ShippingAddressRepositoryImpl wraps
 * each call in a single-emission flow.
 */
interface ShippingAddressDataSource : ShippingAddressDataSourceHelper {

    fun getShippingAddresses(
        customerId: String,
    ): Result2<List<AddressResponse>, ApiError>

    fun addShippingAddress(
        customerId: String,
        body: ShippingAddressRequestBody,
    ): Result2<Unit, ApiError>

    fun updateShippingAddress(
        addressId: String,
        customerId: String,
        body: ShippingAddressRequestBody,
    ): Result2<Unit, ApiError>

    fun deleteShippingAddress(
        id: String,
        customerId: String,
    ): Result2<Unit, ApiError>
}
