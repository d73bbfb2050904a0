package cartusecase

/**
 * The headers the bag endpoints need to know whose bag it is, built from the session as the other
 * authorized callers build them: the access token as "Authorization" (when signed in or holding a
 * guest token) and the session id as "sessionId". Nothing is sent for a missing or blank value.
 */
object SessionHeaders {
    fun of(sessionId: String?, accessToken: String?, tokenType: String? = null): Map<String, String> = buildMap {
        accessToken?.takeIf { it.isNotBlank() }?.let { put("Authorization", "${tokenType?.takeIf { t -> t.isNotBlank() } ?: "Bearer"} $it") }
        sessionId?.takeIf { it.isNotBlank() }?.let { put("sessionId", it) }
    }

    /**
     * Read on every call, so a session started or a sign-in after the screen opened is used; the access token is the
     * stored one (the app's session manager holds none), so a signed-in shopper's calls name the account.
     */
    fun from(session: contracts.SessionServiceManager): () -> Map<String, String> =
        { of(session.sessionId, session.accessToken ?: app.core.AppDependencies.provideLocalAccessTokenServiceManager().getAccessToken()) }
}
