/*
 * Implements BarclaysTokenContract by handing ID token decoding to a JwtDecoder and the access
 * token fetch to a TokenDataSource. It holds no state of its own.
 */
package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.session.model.IdToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import contract.BarclaysTokenContract
import jwt.JwtDecoder
import result.Result

class BarclaysTokenRepository(
    private val jwtDecoder: JwtDecoder,
    private val getTokenDataSource: TokenDataSource
) : BarclaysTokenContract {

    /**
     * The decoder's result is returned directly, so a null from the decoder reaches the caller as
     * null.
     */
    override fun decodeIdToken(token: String): IdToken? {
        return jwtDecoder.decode(token)
    }

    override suspend fun fetchAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result<BarclaysAccessToken, Error> {
        // The data source's Result is returned as is, whether success or Error.
        return getTokenDataSource.fetchAccessToken(code, redirectUri, grantType, scope)
    }

}
