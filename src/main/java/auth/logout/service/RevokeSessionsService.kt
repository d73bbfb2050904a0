/*
 * Retrofit declaration of the session revocation call; the caller runs it through the returned
 * Call.
 */
package auth.logout.service

import com.valvirex.wallet.authentication.data.signin.logout.RevokeSessionsRequest
import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Revokes the server sessions named in the request. */
interface RevokeSessionsService {
    /**
     * Sends the request object as the body and the caller's headers unchanged, at sessions/revoke
     * under the Retrofit base URL.
     */
    @POST("sessions/revoke")
    fun revokeSessions(
        @Body value: RevokeSessionsRequest,
        @HeaderMap headers: Map<String, String>,
    ): Call<RevokeSessionResponse>
}
