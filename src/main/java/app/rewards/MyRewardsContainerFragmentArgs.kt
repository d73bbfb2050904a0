/*
 * Carries the optional initialTab navigation argument for the rewards container screen. fromBundle
 * rebuilds it from a Bundle, and equals and hashCode compare by initialTab alone.
 */
package app.rewards

import android.os.Bundle
import androidx.navigation.NavArgs

class MyRewardsContainerFragmentArgs(
    val initialTab: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyRewardsContainerFragmentArgs

        if (initialTab != other.initialTab) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialTab?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "MyRewardsContainerFragmentArgs(initialTab=$initialTab)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyRewardsContainerFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = MyRewardsContainerFragmentArgs::class.java.classLoader
            val __initialTab : String?
            if (bundle.containsKey("initialTab")) {
                __initialTab = bundle.getString("initialTab")
            } else {
                __initialTab = null
            }
            return MyRewardsContainerFragmentArgs(__initialTab)
        }
    }
}
