package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.framework.session.token.model.AuthTokenRequestBody
import com.valvirex.wallet.barclays.framework.session.token.model.RefreshTokenRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The Barclays OAuth token endpoint: an auth code or a refresh token for an access token. */
interface BarclaysTokenApi {
    @POST("/ux/mobile/v1/barclays/oauth/token")
    suspend fun exchangeCode(@Body body: AuthTokenRequestBody): Response<BarclaysAccessToken>

    @POST("/ux/mobile/v1/barclays/oauth/token")
    suspend fun refresh(@Body body: RefreshTokenRequestBody): Response<BarclaysAccessToken>
}
