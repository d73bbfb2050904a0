package session

import app.session.SessionServiceManagerWrapper
import com.valvirex.bronga.domain.home.profile.account.AccountRepository
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success

/**
 * The shopper's session as the debug back door handles it: its ids, and moving the stored
 * account's shopper to a recognized session.
 */
class SessionHelper(
    private val sessionServiceManager: SessionServiceManager,
    private val tokenServiceManager: UnauthenticatedTokenServiceManager,
    private val accountRepository: AccountRepository,
) : SessionServiceManagerWrapper {

    override fun getAccessToken(): String? = sessionServiceManager.accessToken

    override fun getSessionId(): String? = sessionServiceManager.sessionId

    /**
     * Asks for a recognized token for the stored account's external customer id. Returns null when
     * the token came, else the reason it did not.
     */
    suspend fun moveToRecognized(): String? {
        val customerId = accountRepository.getAccount()?.externalCustomerId
        if (customerId.isNullOrBlank()) return "No external customer id on this device's account"
        return when (val result = tokenServiceManager.fetchRecognizedToken(customerId).first()) {
            is Success -> null
            is Failure -> result.error.message ?: "Could not move to Recognized"
        }
    }
}
