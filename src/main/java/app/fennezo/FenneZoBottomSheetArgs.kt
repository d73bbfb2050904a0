/*
 * Builds the args object from a navigation Bundle. The one String argument must be present and
 * non-null, or an IllegalArgumentException is thrown.
 */
package app.fennezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class FenneZoBottomSheetArgs(
    val fspageSource: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenneZoBottomSheetArgs {
            // The class loader is set on the bundle before anything is read from it.
            bundle.classLoader = FenneZoBottomSheetArgs::class.java.classLoader
            val fspageSource: String?
            if (bundle.containsKey("fspage_source")) {
                // A key that is present but holds null still fails here, through the elvis throw.
                fspageSource = bundle.getString("fspage_source")
                    ?: throw IllegalArgumentException("Argument \"fspage_source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"fspage_source\" is missing and does not have an android:defaultValue")
            }
            return FenneZoBottomSheetArgs(fspageSource)
        }
    }
}
