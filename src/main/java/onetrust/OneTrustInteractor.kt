/*
 * Exposes the repository's JWT request as a Flow whose upstream work runs on the injected
 * dispatcher, which is IO by default.
 */
package onetrust

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import onetrustdomain.OneTrustRepository
import kotlinx.coroutines.flow.conflate

class OneTrustInteractor(
    private val oneTrustRepository: OneTrustRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun fetchOneTrustJwt(
        customerId: String,
        xAppHeader: String,
        authorization: String
    ): Flow<Result<OneTrustJwtTokenModel, ApiError>> {

        // flowOn moves only the repository flow's work onto the dispatcher, while collection stays
        // in the caller's context. conflate then lets a slow collector skip straight to the latest
        // Result instead of queuing each one.
        return (
            oneTrustRepository.fetchJwtToken(
                customerId = customerId,
                xAppHeader = xAppHeader,
                authorizationHeader = authorization
            ).flowOn(dispatcher)
        ).conflate()
    }
}
