/*
 * Declares the Retrofit endpoints for shipping addresses under shipping_addresses/v1: list,
 * create, update and delete. Scoping parameters travel in a query map, while update and delete put
 * the address ID in the path. Each method returns an unexecuted Call and carries the CacheControl
 * annotation.
 */
package address

import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import network.CacheControl

interface ShippingAddressService {

    @DELETE("shipping_addresses/v1/{address_id}")
    @CacheControl
    fun deleteAddress(
        @Path("address_id") id: String,
        @QueryMap params: Map<String, String>
    ): Call<Unit>

    @GET("shipping_addresses/v1/")
    @CacheControl
    fun getAddresses(@QueryMap params: Map<String, String>): Call<List<AddressResponse>>

    /**
     * Create and update take a header map as well as the body; delete and list send only the query
     * map.
     */
    @POST("shipping_addresses/v1/")
    @CacheControl
    fun addAddress(
        @Body body: ShippingAddressRequestBody,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<Unit>

    @PUT("shipping_addresses/v1/{address_id}")
    @CacheControl
    fun updateAddress(
        @Path("address_id") addressId: String,
        @Body body: ShippingAddressRequestBody,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<Unit>
}
