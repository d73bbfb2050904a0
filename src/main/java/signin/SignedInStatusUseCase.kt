package signin

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import localtoken.LocalAccessTokenUseCase
import signedinrepository.SignedInStatusRepositoryImpl

/**
 * The shopper's signed-in status: without a stored access token the shopper is anonymous,
 * whatever the stored account says.
 */
class SignedInStatusUseCase(
    private val signedInStatusFlow: SignedInStatusRepositoryImpl,
    private val accessTokenFlow: LocalAccessTokenUseCase,
) {
    suspend fun getSignedInStatus(): AccountLoggedStatus =
        if (accessTokenFlow.getAccessToken().isNullOrEmpty()) AccountLoggedStatus.AnonymousStatus
        else signedInStatusFlow.getSignedInStatus()

    suspend fun getAccountLoggedStatus(): AccountLoggedStatus = getSignedInStatus()

    suspend fun isSignedIn(): Boolean = getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus

    /** Whether the stored account says signed in, without looking at the access token. */
    suspend fun getCachedSignedInStatus(): Boolean =
        signedInStatusFlow.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
}
