package jwt

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valvirex.wallet.barclays.domain.session.model.IdToken

/**
 * Reads the claims of a JWT (header.payload.signature): the payload is base64url JSON. The
 * signature is not checked here (the token came straight from the token endpoint over TLS).
 * Returns null for anything that is not a three-part token with a JSON payload.
 */
class JwtDecoder(private val gson: Gson = Gson()) {
    fun decode(token: String): IdToken? {
        val parts = token.split('.')
        if (parts.size != 3 || parts[1].isEmpty()) return null
        return try {
            val json = String(
                Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                Charsets.UTF_8
            )
            gson.fromJson(json, IdToken::class.java)
        } catch (exception: IllegalArgumentException) {
            null
        } catch (exception: JsonParseException) {
            null
        }
    }
}
