/*
 * Holds the one required gift message argument for a navigation destination. fromBundle rebuilds
 * it from a Bundle and throws IllegalArgumentException if the key is missing or its value is null.
 */
package app.giftmessage2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftMessageBottomSheetArgs(
    val giftMessage: String
) : NavArgs {

    override fun toString(): String = "GiftMessageBottomSheetDialogFragmentArgs(giftMessage=$giftMessage)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftMessageBottomSheetArgs {
            // The bundle's class loader is set before any read, so unparcelling uses this app's
            // loader.
            bundle.classLoader = GiftMessageBottomSheetArgs::class.java.classLoader
            val __giftMessage: String
            if (bundle.containsKey("giftMessage")) {
                val _giftMessage = bundle.getString("giftMessage")
                requireNotNull(_giftMessage) { "Argument \"giftMessage\" is marked as non-null but was passed a null value." }
                __giftMessage = _giftMessage
            } else {
                throw IllegalArgumentException("Required argument \"giftMessage\" is missing and does not have an android:defaultValue")
            }
            return GiftMessageBottomSheetArgs(__giftMessage)
        }
    }
}
