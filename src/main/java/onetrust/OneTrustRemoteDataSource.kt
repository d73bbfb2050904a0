/*
 * Performs the JWT request through OneTrustApi and returns its Result to the repository without
 * suspending.
 */
package onetrust

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import onetrustdomain.OneTrustDataSource

class OneTrustRemoteDataSource(
    private val oneTrustService: OneTrustApi
) : RemoteDataSource(), OneTrustDataSource {

    override fun fetchJwtToken(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Result<OneTrustJwtTokenModel, ApiError> {
        // Every request sends these three headers. xAppHeader becomes X-App-Name, and the other
        // two declare JSON for both the body and the response.
        val headerMap = hashMapOf(
            "X-App-Name" to xAppHeader,
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
        // makeCall, inherited from RemoteDataSource, turns the Retrofit Call into the returned
        // Result.
        return makeCall(oneTrustService.fetchJwt(customerId, headerMap))
    }
}
