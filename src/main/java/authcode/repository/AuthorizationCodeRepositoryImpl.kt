/*
 * Builds the authorize query for a PKCE code request and hands it, with the caller's headers, to
 * the adapter, whose Result is returned.
 */
package authcode.repository

import authcode.service.AuthorizationCodeServiceAdapter
import result.ApiError
import result.Result

/** Asks for an authorization code for a PKCE challenge; the answer is the redirect location. */
class AuthorizationCodeRepositoryImpl(private val adapter: AuthorizationCodeServiceAdapter) {
    fun requestCode(
        clientId: String,
        redirectUri: String,
        scope: String,
        state: String,
        codeChallenge: String,
        headers: Map<String, String>,
        loginHint: String?,
    ): Result<String, ApiError> {
        // linkedMapOf keeps this order; S256 marks the challenge as the base64url SHA-256 hash of
        // the verifier.
        val query = linkedMapOf(
            "response_type" to "code",
            "client_id" to clientId,
            "redirect_uri" to redirectUri,
            "scope" to scope,
            "state" to state,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to "S256",
        )
        // login_hint is added last, and only when given.
        loginHint?.let { query["login_hint"] = it }
        return adapter.authorize(query, headers)
    }
}
