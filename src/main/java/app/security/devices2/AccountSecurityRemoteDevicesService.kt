/*
 * Declares the Retrofit endpoints for listing a customer's sessions and for revoking them. Each
 * method returns a Call that the caller must execute.
 */
package app.security.devices2

import network.CacheControl
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.framework.home.profile.account.devices.model.AccountSecurityExternalCustomerIdBody
import com.valvirex.bronga.framework.home.profile.account.devices.model.RevocationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountSecurityRemoteDevicesService {

    @CacheControl
    @GET("llsi_sessions/v1/{externalCustomerId}")
    fun getSessions(
        @Path("externalCustomerId") externalCustomerId: String
    ): Call<RemoteDevices>

    @CacheControl
    @POST("llsi_sessions/v1/revocations/users")
    fun revokeSessions(
        @Body externalCustomerId: AccountSecurityExternalCustomerIdBody
    ): Call<RevocationResponse>
}
