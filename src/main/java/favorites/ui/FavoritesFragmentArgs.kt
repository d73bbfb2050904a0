/*
 * Holds the favorites screen's navigation arguments and rebuilds them from a Bundle, using false
 * and null for absent keys.
 */
package favorites.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoritesFragmentArgs(
    val comesFromPLP: Boolean = false,
    val comesFromScreen: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
            val __comesFromPLP : Boolean
            if (bundle.containsKey("comesFromPLP")) {
                __comesFromPLP = bundle.getBoolean("comesFromPLP")
            } else {
                __comesFromPLP = false
            }
            val __comesFromScreen : String?
            if (bundle.containsKey("comesFromScreen")) {
                __comesFromScreen = bundle.getString("comesFromScreen")
            } else {
                __comesFromScreen = null
            }
            return FavoritesFragmentArgs(__comesFromPLP, __comesFromScreen)
        }
    }
}
