package authorization

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import labels.LabeledItem
import repository.AuthorizeInfoRepository
import result.ApiError
import result.Result

/**
 * Opens a sign-in flow: an authorize request in flow mode with the PKCE challenge of [pkceGenerator]
 * (its title is the verifier the token exchange sends, its subtitle the S256 challenge) and the
 * device profiling session.
 */
class GetAuthorizeInfoUseCase(
    private val authorizeInfoRepository: AuthorizeInfoRepository,
    private val pkceGenerator: LabeledItem,
) {
    fun getAuthorizeInfo(
        clientId: String,
        scope: String,
        state: String,
        redirectUri: String,
        tmxSessionId: String,
        isReturningCustomerLogin: Boolean,
        progressiveLogin: Boolean = false,
    ): Flow<Result<PingResultInfo, ApiError>> = flow {
        val params = buildMap {
            put("response_type", "code")
            put("response_mode", "pi.flow")
            put("client_id", clientId)
            put("scope", scope)
            put("state", state)
            put("redirect_uri", redirectUri)
            put("code_challenge", pkceGenerator.subtitle)
            put("code_challenge_method", "S256")
            put("tmxSessionId", tmxSessionId)
            if (isReturningCustomerLogin) put("prompt", "none")
            if (progressiveLogin) put("progressive_login", "true")
        }
        emit(authorizeInfoRepository.getAuthorizeInfo(params))
    }.flowOn(Dispatchers.IO)
}
