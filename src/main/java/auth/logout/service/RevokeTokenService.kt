package auth.logout.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Revokes one token (the refresh token) so it can no longer be exchanged. */
interface RevokeTokenService {
    @FormUrlEncoded
    @POST("revoke")
    fun revokeToken(
        @Field("token") token: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<Unit>
}
