/*
 * Declares the Retrofit endpoint that fetches a JWT for one customer. customerId fills the path
 * segment, and the caller supplies every header through the map.
 */
package onetrust

import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface OneTrustApi {

    @GET("commerce/customer_privacy_preferences/v1/{CUSTOMER_ID}/jwt")
    fun fetchJwt(
        @Path("CUSTOMER_ID") customerId: String,
        @HeaderMap headers: Map<String, String>
    ): Call<OneTrustJwtTokenModel>
}
