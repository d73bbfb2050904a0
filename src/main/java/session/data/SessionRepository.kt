/*
 * SessionRepository sends the create-session call through SessionService and turns its Call into a
 * Result, so a failed response becomes an ApiError.HttpError. The session-id and
 * unknown-shopper-id reads and writes pass straight through to SessionStore.
 */
package session.data

import network.toResultWithErrorHandler
import com.valvirex.wallet.authentication.domain.session.model.SessionResponse
import okhttp3.ResponseBody
import result.ApiError
import result.Result
import session.SessionRepositoryContract
import session.SessionStore

/**
 * Handles creating sessions and storing session and unknown shopper ids.
 */
class SessionRepository(
    private val sessionService: SessionService,
    private val sessionPreference: SessionStore
) : SessionRepositoryContract {

    /**
     * Creates a session
     */
    override suspend fun createSession(additionalHeaders: Map<String, String>?): Result<SessionResponse, ApiError> {

        // The headers are copied into a fresh map, so a null argument sends an empty map and the
        // caller's map is never touched.
        val customHeaders = HashMap<String, String>()
        additionalHeaders?.let { customHeaders.putAll(it) }

        // toResultWithErrorHandler uses toSessionError to shape non-success responses.
        return sessionService.createSession(customHeaders).toResultWithErrorHandler(::toSessionError)
    }

    /**
     * Get current session id
     */
    override fun getSessionId(): String? {
        return sessionPreference.getSessionId()
    }

    /**
     * Stores session id in preferences
     */
    override fun onSessionIdSet(id: String) {
        sessionPreference.setSessionId(id)
    }

    /**
     * Get unknown shopper id
     */
    override fun getUnknownShopperId(): String? {
        return sessionPreference.getUnknownShopperId()
    }

    /**
     * Stores unknown shopper id in preferences
     */
    override fun setUnknownShopperId(unknownShopperId: String) {
        sessionPreference.setUnknownShopperId(unknownShopperId)
    }

    /**
     * The HTTP status is used for both code and httpCode, and the message and path come from the
     * response; for example, a 404 gives code 404 and httpCode 404.
     */
    private fun toSessionError(code: Int, responseMessage: String, path: String, body: ResponseBody?): ApiError {
        return ApiError.HttpError(
            message = responseMessage,
            code = code,
            httpCode = code,
            path = path
        )
    }

}
