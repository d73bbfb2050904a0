package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result2

interface TokenDataSource {
    /**
     * Failures come back as an Error inside Result2, not as null.
     */
    suspend fun fetchAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result2<BarclaysAccessToken, Error>
}
