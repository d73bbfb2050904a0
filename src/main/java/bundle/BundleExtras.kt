/*
 * Each getter uses the typed Bundle call on API 33 and up, and otherwise the untyped deprecated
 * call followed by a class check.
 */
package bundle

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Reads typed extras from a Bundle on every API level (the typed getters came with API 33). */
object BundleExtras {
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            // The isInstance check turns a stored value of another type into null rather than a
            // ClassCastException at the caller.
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }

    fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, clazz)
        } else {
            // Same class check as the Parcelable path.
            @Suppress("DEPRECATION")
            bundle.getSerializable(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
}
