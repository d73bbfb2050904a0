package personalization.cache

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import result.ApiError
import result.Result

interface PersonalizationRemoteSource {
    /**
     * Failures are reported as an ApiError inside Result.
     */
    suspend fun fetchPersonalization(): Result<PersonalizationResponse, ApiError>
}
