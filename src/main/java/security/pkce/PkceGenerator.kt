/*
 * Generates a PKCE pair. The verifier is 32 SecureRandom bytes encoded by the supplied encoder and
 * is fixed when the instance is built. The challenge is the SHA-256 digest of the verifier's UTF-8
 * bytes, encoded the same way. A new pair needs a new instance.
 */
package security.pkce

import storage.SecureStorage
import java.security.MessageDigest
import java.security.SecureRandom
import labels.LabeledItem

class PkceGenerator(private val base64Encoder: SecureStorage) : LabeledItem {

    private fun generateRandomBytes(): ByteArray = ByteArray(32).also { byteArray ->
        SecureRandom().nextBytes(byteArray)
    }

    private fun sha256(bytes: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(bytes)
        return digest.digest()
    }

    private fun encodeBase64(bytes: ByteArray): String = base64Encoder.encode(bytes)

    private val codeVerifier = encodeBase64(generateRandomBytes())

    // PKCE code verifier
    override val title: String get() = codeVerifier

    // PKCE code challenge, derived from the verifier on each call
    override val subtitle: String get() = encodeBase64(sha256(codeVerifier.toByteArray()))
}
