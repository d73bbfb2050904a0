/*
 * Forwards each shipping address operation to the Retrofit service and turns the returned call
 * into a result with makeCall. Every request carries query parameters built from the customer ID.
 * Only add and update also send headers from buildHeaders. All four methods return their result
 * directly, without a flow or suspension.
 */
package address

import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataSource
import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class ShippingAddressDataSourceImpl(
    private val shippingAddressService: ShippingAddressService
) : RemoteDataSource(),
    ShippingAddressDataSource {

    override fun addShippingAddress(
        customerId: String,
        body: ShippingAddressRequestBody
    ): Result<Unit, ApiError> = shippingAddressService.addAddress(
        body,
        buildQueryParams(customerId),
        buildHeaders()
    ).makeCall()

    /**
     * Delete and get send only the customer query parameters, with no headers.
     */
    override fun deleteShippingAddress(
        id: String,
        customerId: String
    ): Result<Unit, ApiError> = shippingAddressService.deleteAddress(id, buildQueryParams(customerId)).makeCall()

    override fun getShippingAddresses(customerId: String): Result<List<AddressResponse>, ApiError> =
        shippingAddressService.getAddresses(buildQueryParams(customerId)).makeCall()

    override fun updateShippingAddress(
        addressId: String,
        customerId: String,
        body: ShippingAddressRequestBody
    ): Result<Unit, ApiError> = shippingAddressService.updateAddress(
        addressId,
        body,
        buildQueryParams(customerId),
        buildHeaders()
    ).makeCall()
}
