/*
 * Adapts PersonalizationApi to PersonalizationRemoteSource by running its Retrofit call through
 * the inherited makeCall.
 */
package personalization.datasource

import com.valvirex.bronga.framework.shared.RemoteDataSource
import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import personalization.api.PersonalizationApi
import personalization.cache.PersonalizationRemoteSource
import result.ApiError
import result.Result

/** Fetches the personalization from the API on the calling thread. */
class RemotePersonalizationDataSource(private val api: PersonalizationApi) : RemoteDataSource(), PersonalizationRemoteSource {
    /**
     * Each fetch creates a new Call from the API, because a Retrofit Call can be executed only
     * once.
     */
    override suspend fun fetchPersonalization(): Result<PersonalizationResponse, ApiError> =
        api.getPersonalization().makeCall()
}
