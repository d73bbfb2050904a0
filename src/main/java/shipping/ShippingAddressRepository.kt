/*
 * Declares add, list, update and delete for a customer's shipping addresses, each returned as a
 * Flow of Result carrying ApiError on failure.
 */
package shipping

import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface ShippingAddressRepository {
    fun addShippingAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>>

    /**
     * Takes the address id first and the customer id second, unlike the other methods, which start
     * with customerId.
     */
    fun deleteShippingAddress(id: String, customerId: String): Flow<Result<Unit, ApiError>>

    fun getShippingAddresses(customerId: String): Flow<Result<List<AddressResponse>, ApiError>>

    fun updateShippingAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>>
}
