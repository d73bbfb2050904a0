/*
 * Declares a contract that turns a raw token string into an IdToken model.
 */
package auth2

import com.valvirex.wallet.authentication.domain.token.model.IdToken

interface IdTokenParser {
    fun parseIdToken(token: String): IdToken
}
