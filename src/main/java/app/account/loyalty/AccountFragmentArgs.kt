/*
 * Reads the account screen's navigation arguments from a Bundle and yields one flag,
 * isCardSummaryDeeplink, which is false when its key is absent.
 */
package app.account.loyalty

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountFragmentArgs(
    val isCardSummaryDeeplink: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            bundle.setClassLoader(AccountFragmentArgs::class.java.classLoader)
            val isCardSummaryDeeplinkVal =
                if (bundle.containsKey("isCardSummaryDeeplink")) bundle.getBoolean("isCardSummaryDeeplink") else false
            return AccountFragmentArgs(isCardSummaryDeeplinkVal)
        }
    }
}
