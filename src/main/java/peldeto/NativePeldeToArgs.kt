/*
 * Holds the navigation arguments for a screen that takes an optional array of DiscoverParcelable
 * items, read back from a Bundle under the key discoverList.
 */
package peldeto

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import kotlin.jvm.JvmStatic

class NativePeldeToArgs(
    val discoverList: Array<DiscoverParcelable>? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NativePeldeToArgs {
            // The class loader is set before reading so the bundle can unparcel DiscoverParcelable
            // items.
            bundle.classLoader = NativePeldeToArgs::class.java.classLoader
            val __discoverList: Array<DiscoverParcelable>?
            if (bundle.containsKey("discoverList")) {
                // A present key holding null gives null; each element is cast, so a
                // non-DiscoverParcelable element throws ClassCastException.
                __discoverList = bundle.getParcelableArray("discoverList")?.map {
                    it as DiscoverParcelable
                }?.toTypedArray()
            } else {
                // A missing key gives the same null as the constructor default.
                __discoverList = null
            }
            return NativePeldeToArgs(__discoverList)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativePeldeToArgs) return false
        if (discoverList != other.discoverList) return false
        return true
    }

    override fun hashCode(): Int {
        // An absent list hashes to 0.
        var result = discoverList?.contentHashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "NativePeldeToFragmentArgs(discoverList=${discoverList.contentToString()})"
    }
}
