/*
 * Declares the Retrofit endpoint that fetches the current user's authentication status as a
 * deferred Call.
 */
package auth4

import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import retrofit2.Call
import retrofit2.http.GET

interface AuthenticationStatusApi {

    /** Whether the current user is authenticated. */
    @GET("ux/mobile/v1/user/authentication-status")
    fun getAuthenticationStatus(): Call<AuthenticationStatus>
}
