package auth.logout.service

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Ends the shopper's session on the server; the headers carry the authorization and session id. */
interface LogoutService {
    @POST("logout")
    fun logout(@HeaderMap headers: Map<String, String>): Call<Unit>
}
