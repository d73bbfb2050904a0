package personalization.cache

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import result.ApiError
import result.Result2

interface PersonalizationRemoteSource {
    /**
     * Failures are reported as an ApiError inside Result2.
     */
    suspend fun fetchPersonalization(): Result2<PersonalizationResponse, ApiError>
}
