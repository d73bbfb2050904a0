package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of a bottom sheet that hosts its own navigation graph: the graph's resource id and
 * whether the sheet takes the full screen height.
 */
data class BottomSheetArgs(
    val navGraphId: Int,
    val fullScreen: Boolean = false,
) : NavArgs {

    fun isFullScreen(): Boolean = fullScreen

    fun toBundle(): Bundle = Bundle().apply {
        putInt("navGraphId", navGraphId)
        putBoolean("isFullScreen", fullScreen)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetArgs {
            bundle.classLoader = BottomSheetArgs::class.java.classLoader
            require(bundle.containsKey("navGraphId")) { "Required argument \"navGraphId\" is missing" }
            return BottomSheetArgs(bundle.getInt("navGraphId"), bundle.getBoolean("isFullScreen", false))
        }
    }
}
