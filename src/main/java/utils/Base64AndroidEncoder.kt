package utils

import android.util.Base64

/** Base64 through android.util.Base64, without line breaks. */
class Base64AndroidEncoder {
    fun encode(value: ByteArray): String = Base64.encodeToString(value, Base64.NO_WRAP)

    fun decode(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)
}
