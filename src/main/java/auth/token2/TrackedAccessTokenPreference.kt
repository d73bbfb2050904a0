/*
 * Wraps an AccessTokenPreference as an AccessTokenStore, forwarding each call to it and leaving
 * analytics breadcrumbs when token data is missing. Reads of the access token, the authorization
 * header and the refresh token return the stored value unchanged, but log a breadcrumb first if it
 * is null or blank. saveTokenInfo logs a breadcrumb for each empty token argument, then writes
 * every field to the wrapped preference. All breadcrumbs share the TokenLoopTracking label and
 * carry the message and this class's simple name as tags.
 */
package auth.token2

import app.analytics4.Analytics
import tracking.Breadcrumb
import accesstoken.AccessTokenStore

class TrackedAccessTokenPreference(
    private val accessTokenPreference: AccessTokenPreference
) : AccessTokenStore {

    private fun logBreadcrumb(message: String) {
        Analytics.leaveBreadcrumb(
            breadcrumb = Breadcrumb("TokenLoopTracking"),
            tags = mapOf(
                "reasonForBreadcrumb" to message,
                "Class" to TrackedAccessTokenPreference::class.java.simpleName
            )
        )
    }

    override fun getAccessToken(): String? {
        return accessTokenPreference.getAccessToken().also {
            // isNullOrBlank also matches whitespace, so a stored " " is logged here and still
            // returned.
            if(it.isNullOrBlank()) {
                logBreadcrumb("getAccessToken isNullOrBlank")
            }
        }
    }

    override fun getAuthorizationHeader(): String? {
        return accessTokenPreference.authorizationHeader.also {
            if(it.isNullOrBlank()) {
                logBreadcrumb("getAuthorizationHeader isNullOrBlank")
            }
        }
    }

    override fun getRefreshToken(): String? {
        return accessTokenPreference.getRefreshToken().also {
            if(it.isNullOrBlank()) {
                logBreadcrumb("getRefreshToken isNullOrBlank")
            }
        }
    }

    override fun isAuthenticated(): Boolean {
        return accessTokenPreference.isAuthenticated()
    }

    override fun getTokenType(): String? {
        return accessTokenPreference.getTokenType()
    }

    override fun clearTokens() {
        accessTokenPreference.clearTokens()
    }

    override fun getCodeVerifier(): String? {
        return accessTokenPreference.getCodeVerifier()
    }

    override fun clearCodeVerifier() {
        accessTokenPreference.clearCodeVerifier()
    }

    override fun getPiSri(): String? {
        return accessTokenPreference.piSri
    }

    override fun saveTokenInfo(
        token: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long,
        codeVerifier: String?,
        piSri: String?
    ) {
        accessTokenPreference.apply {
            // Only empty strings log a breadcrumb here, so a whitespace-only token is saved with
            // no breadcrumb, unlike the blank check in the getters.
            if(token.isEmpty()) {
                logBreadcrumb("saveTokenInfo isTokenEmpty")
            }
            if(refreshToken.isEmpty()) {
                logBreadcrumb("saveTokenInfo isRefreshTokenEmpty")
            }
            setAccessToken(token)
            setRefreshToken(refreshToken)
            setTokenType(tokenType)
            setExpiresIn(expiresIn)
            // A null codeVerifier leaves any stored verifier in place, while a null piSri on the
            // next line overwrites the stored value with null.
            codeVerifier?.let { setCodeVerifier(it) }
            this.piSri = piSri
        }
    }
}
