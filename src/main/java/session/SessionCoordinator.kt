package session

import result.Success
import session.data.SessionRepository

/** The shopper's server session: its id and the unknown shopper id issued with it. */
class SessionCoordinator(private val sessionRepository: SessionRepository) {
    fun getSessionId(): String? = sessionRepository.getSessionId()

    /**
     * The stored unknown shopper id; without one a session is started and its ids are stored.
     * Null when the session could not be started.
     */
    suspend fun getUnknownShopperId2(): String? {
        sessionRepository.getUnknownShopperId()?.takeIf { it.isNotEmpty() }?.let { return it }
        val created = sessionRepository.createSession(null) as? Success ?: return null
        sessionRepository.onSessionIdSet(created.value.sessionId)
        return created.value.unknownShopperId?.also(sessionRepository::setUnknownShopperId)
    }
}
