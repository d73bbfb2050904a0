/*
 * Wraps the data source's blocking result in a cold Flow that emits it once per collection.
 */
package onetrust

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import onetrustdomain.OneTrustDataSource
import onetrustdomain.OneTrustRepository

class OneTrustRepositoryImpl(private val oneTrustDataSource: OneTrustDataSource) : OneTrustRepository {

    override fun fetchJwtToken(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Flow<Result<OneTrustJwtTokenModel, ApiError>> {

        // Nothing runs until the flow is collected, and each new collector repeats the network
        // call. An exception thrown by the data source reaches the collector.
        return flow {
            emit(oneTrustDataSource.fetchJwtToken(customerId, xAppHeader, authorizationHeader))
        }
    }
}
