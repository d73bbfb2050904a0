/*
 * Declares Retrofit calls to the relative token path as form-url-encoded POSTs. Parameters go as
 * form fields and headers come from a map the caller builds. The caller supplies grant_type, so
 * one path serves both code exchange and refresh; each method returns a Call for the caller to
 * run.
 */
package auth.unauthtoken

import com.valvirex.wallet.authentication.framework.token.UnauthenticatedTokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UnauthTokenService {
    @POST("token")
    @FormUrlEncoded
    fun exchangeAuthorizationCode(
        @HeaderMap headers: Map<String, String>,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): Call<UnauthenticatedTokenResponse>

    /**
     * Differs from the code exchange only in sending refresh_token where the other sends code.
     */
    @POST("token")
    @FormUrlEncoded
    fun refreshTokens(
        @HeaderMap headers: Map<String, String>,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<UnauthenticatedTokenResponse>
}
