/*
 * Holds the two string arguments of a hotspot popup dialog and rebuilds them from a navigation
 * Bundle. fromBundle reads each key on its own: a missing key falls back to the same default as
 * the constructor, while a key present with a null value is rejected with an
 * IllegalArgumentException.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.navigation.NavArgs

data class PopupHotspotDialogFragmentArgs(
    val hotspotType: String = "\"\"",
    val hotspotValue: String = "\"\""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupHotspotDialogFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = PopupHotspotDialogFragmentArgs::class.java.classLoader
            val __hotspotType : String?
            if (bundle.containsKey("hotspotType")) {
                __hotspotType = bundle.getString("hotspotType")
                if (__hotspotType == null) {
                    throw IllegalArgumentException("Argument \"hotspotType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The default is the two-character string of double quotes, not an empty string,
                // and matches the constructor default.
                __hotspotType = "\"\""
            }
            val __hotspotValue : String?
            if (bundle.containsKey("hotspotValue")) {
                __hotspotValue = bundle.getString("hotspotValue")
                if (__hotspotValue == null) {
                    throw IllegalArgumentException("Argument \"hotspotValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                __hotspotValue = "\"\""
            }
            return PopupHotspotDialogFragmentArgs(__hotspotType, __hotspotValue)
        }
    }
}
