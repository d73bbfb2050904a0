package authcode.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/** The authorize endpoint: answers with a redirect whose Location carries the code and state. */
interface AuthorizationCodeService {
    @GET("authorize")
    fun authorize(
        @QueryMap(encoded = false) query: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<Unit>
}
