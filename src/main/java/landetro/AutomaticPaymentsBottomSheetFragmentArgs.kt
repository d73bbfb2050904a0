/*
 * Carries the sheet's one required argument across navigation by writing it to a Bundle under the
 * key accountId and reading it back under that same key.
 */
package landetro

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the automatic payments sheet: the card account it works on. */
data class AutomaticPaymentsBottomSheetFragmentArgs(val accountId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("accountId", accountId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutomaticPaymentsBottomSheetFragmentArgs {
            bundle.classLoader = AutomaticPaymentsBottomSheetFragmentArgs::class.java.classLoader
            // A missing or null accountId throws, so no args are built without an account.
            val accountId = bundle.getString("accountId")
                ?: throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:nullable=\"true\" default value.")
            return AutomaticPaymentsBottomSheetFragmentArgs(accountId)
        }
    }
}
