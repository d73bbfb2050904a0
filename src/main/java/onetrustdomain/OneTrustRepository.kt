package onetrustdomain

import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** A customer's consent-profile token, as a flow of one result. */
interface OneTrustRepository {
    fun fetchJwtToken(customerId: String, xAppHeader: String, authorizationHeader: String): Flow<Result<OneTrustJwtTokenModel, ApiError>>
}
