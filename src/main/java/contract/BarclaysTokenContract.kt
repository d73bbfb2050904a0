/*
 * Declares the Barclays token calls: reading a string into an IdToken or null, and trading a code,
 * redirect URI, grant type and scope for a BarclaysAccessToken or an Error.
 */
package contract

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.session.model.IdToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface BarclaysTokenContract {
    fun decodeIdToken(token: String): IdToken?

    suspend fun fetchAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result<BarclaysAccessToken, Error>
}
