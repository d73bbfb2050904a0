package app.session

/** The two session values account code reads from the session service. */
interface SessionServiceManagerWrapper {
    fun getAccessToken(): String?
    fun getSessionId(): String?
}
