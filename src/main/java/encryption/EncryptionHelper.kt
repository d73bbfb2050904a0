package encryption

import android.content.Context

/**
 * Holder of the app's encrypted values. Decoding of hidden keys is not carried by this build:
 * [decrypt] answers null, so callers take their no-key path.
 */
class EncryptionHelper(private val context: Context) {
    fun decrypt(value: String): String? = null
}
