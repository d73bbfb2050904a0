package onetrustdomain

import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import result.ApiError
import result.Result

/** Fetches a customer's consent-profile token from the privacy-preferences service. */
interface OneTrustDataSource {
    fun fetchJwtToken(customerId: String, xAppHeader: String, authorizationHeader: String): Result<OneTrustJwtTokenModel, ApiError>
}
