package auth2

import com.google.gson.JsonParser
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import java.util.Base64

/**
 * Reads the claims of a JWT id token from its payload (the second dot-separated part, base64url).
 * The signature is not checked here; the token comes straight from the token endpoint over TLS.
 * A token that is not a JWT, or whose payload is not a JSON object, gives an empty [IdToken].
 */
class JwtIdTokenParser : IdTokenParser {
    override fun parseIdToken(token: String): IdToken {
        val payload = token.split('.').getOrNull(1) ?: return IdToken()
        return try {
            val json = JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload.trimEnd('=')), Charsets.UTF_8))
            if (!json.isJsonObject) return IdToken()
            val claims = json.asJsonObject
            fun claim(name: String) = claims.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            IdToken(sub = claim("sub"), email = claim("email"), user = claim("user"), user_type = claim("user_type"), ssub = claim("ssub"), sessionId = claim("sid"))
        } catch (e: RuntimeException) {
            IdToken()
        }
    }
}
