/*
 * Declares the Retrofit endpoints that AuthTokenRepository calls. Both methods POST form-encoded
 * fields to the same relative "token" path and return an unexecuted Call, so the caller decides
 * when to run it. Each @Field name is the form key sent, and the header map is added to each
 * request.
 */
package auth3

import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthTokenService {
    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<TokenResponse>

    /**
     * Shares the path with refreshToken but sends state and code in place of refresh_token.
     */
    @FormUrlEncoded
    @POST("token")
    fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("state") state: String,
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<TokenResponse>
}
