package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface TokenDataSource {
    /**
     * Failures come back as an Error inside Result, not as null.
     */
    suspend fun fetchAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result<BarclaysAccessToken, Error>
}
