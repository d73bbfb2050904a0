package signinurl

import app.signin.SignInUrlConfig
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/**
 * Builds the sign-in page URL for a scope. Each URL carries a new random state and has its own
 * separate PKCE code verifier (only its S256 challenge goes in the URL); the redirect's state is
 * checked against [getStoredState] and [generateState] hands the verifier to the token exchange.
 */
class SignInUrlUseCase(
    private val config: SignInUrlConfig,
    private val random: SecureRandom = SecureRandom(),
) {
    @Volatile
    private var storedState: String? = null

    @Volatile
    private var storedVerifier: String? = null

    fun buildSignInUrl(scopeId: String): String {
        val state = newState().also { storedState = it }
        val verifier = newState().also { storedVerifier = it }
        return "${config.baseUrl}&" +
            "client_id=${config.clientId}&" +
            "scope=$scopeId&" +
            "redirect_uri=${config.redirectUri}&" +
            "response_type=code&" +
            "product=${config.product}&" +
            "state=$state&" +
            "code_challenge=${challenge(verifier)}&" +
            "code_challenge_method=S256&" +
            "app=MOBILE"
    }

    fun getStoredState(): String? = storedState

    /** The code verifier of the current sign-in request; a new one when no URL was built yet. */
    fun generateState(): String = storedVerifier ?: newState().also { storedVerifier = it }

    private fun newState(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))

    private fun challenge(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
}
