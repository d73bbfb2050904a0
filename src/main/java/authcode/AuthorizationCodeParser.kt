/*
 * Reads the authorization code and state from a redirect URL's query string. It returns them only
 * when both are present and the state equals the one the caller expected.
 */
package authcode

import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCode
import java.net.MalformedURLException
import java.net.URL
import net.fenvatia.parseQuery

class AuthorizationCodeParser {
    fun parseAuthorizationCode(locationUrl: String, state: String): AuthorizationCode? {
        return try {
            val url = URL(locationUrl)
            val params = url.parseQuery()
            val authorizationCode = params["code"]
            val returnedState = params["state"]
            // A blank state, or one that differs from the expected value, gives null, so a
            // redirect not tied to this request never becomes a code.
            if (!authorizationCode.isNullOrBlank() &&
                !returnedState.isNullOrBlank() &&
                returnedState == state
            ) {
                AuthorizationCode(
                    authorizationCode = authorizationCode,
                    authorizationState = returnedState
                )
            } else {
                null
            }
        } catch (e: MalformedURLException) {
            null
        }
    }
}
