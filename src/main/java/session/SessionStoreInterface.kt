package session

/** Keeps the session id and the unknown shopper id. */
interface SessionStoreInterface {
    fun getSessionId(): String?

    fun setSessionId(id: String)

    fun getUnknownShopperId(): String?

    fun setUnknownShopperId(unknownShopperId: String)
}

typealias SessionStore = SessionStoreInterface
