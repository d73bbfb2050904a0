package wallet2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * WalletFragmentArgs manages the arguments for WalletFragment.
 * It holds the state for deep linking to a card summary.
 *
 * @property isCardSummaryDeeplink Whether the screen was opened from a card summary deep link.
 */
data class WalletFragmentArgs(
    val isCardSummaryDeeplink: Boolean = false
) : NavArgs {
    /**
     * Builds the arguments from a navigation bundle.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletFragmentArgs {
            // Set so the bundle's values are read with this class's class loader.
            bundle.classLoader = WalletFragmentArgs::class.java.classLoader
            // An absent key means false, matching the constructor default.
            val isCardSummaryDeeplink = if (bundle.containsKey("isCardSummaryDeeplink")) {
                bundle.getBoolean("isCardSummaryDeeplink")
            } else {
                false
            }
            return WalletFragmentArgs(isCardSummaryDeeplink)
        }
    }
}
