/*
 * Asks the repository for the authorize redirect with a fresh state and the helper's PKCE
 * challenge. The parser then pulls the code out of the redirect's Location, checked against that
 * same state. The flow emits one result on the IO dispatcher. A repository Failure passes through
 * unchanged, and a redirect without a code for the state becomes an HttpError naming the redirect.
 */
package authcode.usecase

import auth2.AuthenticationState
import authcode.AuthorizationCodeParser
import authcode.repository.AuthorizationCodeRepositoryImpl
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCode
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.Success

/**
 * Gets an authorization code for the shopper's session: a redirect whose state must match the one
 * sent, else the answer is an error. A recognized shopper is named by their external customer id.
 */
class AuthorizationCodeUseCase(
    private val authorizationCodeRequiredData: AuthorizationCodeRequiredData,
    private val authorizationCodeRepository: AuthorizationCodeRepositoryImpl,
    private val scope: String,
    private val encoderHelper: EncoderHelper,
    private val authorizationCodeParser: AuthorizationCodeParser,
) {
    fun fetchAuthorizationCode(
        externalCustomerId: String? = null,
        sessionId: String,
        authState: AuthenticationState,
    ): Flow<Result<AuthorizationCode, ApiError>> = flow {
        // A new state for each call. The same value is sent here and required again by the parser
        // below, so both must use this local.
        val state = encoderHelper.newState()
        // The session id is sent as unknownShopperId, and the authentication state is sent as its
        // enum constant name.
        val headers = mapOf(
            "X-BrandMarket" to authorizationCodeRequiredData.brandMarket,
            "unknownShopperId" to sessionId,
            "authState" to authState.name,
            "User-Agent" to encoderHelper.userAgent,
        )
        // When no externalCustomerId is given, loginHint is null.
        val location = authorizationCodeRepository.requestCode(
            clientId = authorizationCodeRequiredData.apiKey,
            redirectUri = authorizationCodeRequiredData.redirectUri,
            scope = scope,
            state = state,
            codeChallenge = encoderHelper.codeChallenge,
            headers = headers,
            loginHint = externalCustomerId,
        )
        // A parser answer of null, meaning no code or a state that does not match, turns a
        // successful redirect into a Failure.
        emit(
            when (location) {
                is Success -> authorizationCodeParser.parseAuthorizationCode(location.value, state)?.let { Success(it) }
                    ?: Failure(ApiError.HttpError("No authorization code for this state in the redirect", url = location.value))
                is Failure -> location
            },
        )
    }.flowOn(Dispatchers.IO)
}
