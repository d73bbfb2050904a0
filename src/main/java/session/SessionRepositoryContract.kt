/*
 * Declares what SessionManager needs to open a server session and to read or write the session id
 * and unknown shopper id kept between its calls.
 */
package session

import com.valvirex.wallet.authentication.domain.session.model.SessionResponse
import result.ApiError
import result.Result

/** Opens sessions and keeps their ids. */
interface SessionRepositoryContract {
    suspend fun createSession(additionalHeaders: Map<String, String>?): Result<SessionResponse, ApiError>

    fun getSessionId(): String?

    fun onSessionIdSet(id: String)

    fun getUnknownShopperId(): String?

    fun setUnknownShopperId(unknownShopperId: String)
}
