package session

import com.valvirex.wallet.authentication.domain.session.model.SessionResponse
import contracts.LocalAccessTokenContract
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import result.Success

/**
 * The session service registered for [contracts.SessionServiceManager]. Ids are kept by the
 * repository's store; the session token lives as long as this object.
 */
class SessionManager : contracts.SessionServiceManager {
    private var repository: SessionRepositoryContract? = null
    private var accessTokens: LocalAccessTokenContract? = null

    @Volatile
    private var sessionToken: String? = null

    @Volatile
    private var guestId: String? = null

    override fun initialize(repository: SessionRepositoryContract, accessTokens: LocalAccessTokenContract?) {
        this.repository = repository
        this.accessTokens = accessTokens
    }

    /**
     * A stored unknown shopper id is sent along so the new session keeps the shopper; the ids and
     * token of a new session replace the stored ones.
     */
    override fun startSession(): Flow<Result<SessionResponse, ApiError>> = flow {
        val repository = checkNotNull(repository) { "initialize must be called before startSession" }
        val headers = repository.getUnknownShopperId()?.let { mapOf(UNKNOWN_SHOPPER_HEADER to it) }
        val result = repository.createSession(headers)
        if (result is Success) {
            repository.onSessionIdSet(result.value.sessionId)
            result.value.unknownShopperId?.let { repository.setUnknownShopperId(it) }
            sessionToken = result.value.sessionToken
        }
        emit(result)
    }

    override fun getSessionId(): String? = repository?.getSessionId()

    override fun setSessionId(id: String) {
        repository?.onSessionIdSet(id)
    }

    override fun getSessionToken(): String? = sessionToken

    override fun getGuestId(): String? = guestId

    override fun setGuestId(guestId: String?) {
        this.guestId = guestId
    }

    override fun getUnknownShopperId(): String? = repository?.getUnknownShopperId()

    override fun saveUnknownShopperId(unknownShopperId: String) {
        repository?.setUnknownShopperId(unknownShopperId)
    }

    override fun getLocale(): String = Locale.getDefault().toLanguageTag()

    override fun getAccessToken(): String? = accessTokens?.getAccessToken()

    companion object {
        const val UNKNOWN_SHOPPER_HEADER = "unknownShopperId"
    }
}
