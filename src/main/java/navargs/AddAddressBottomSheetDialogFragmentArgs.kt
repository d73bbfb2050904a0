package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments the add-address sheet of the checkout is opened with. The address sheet sets
 * [DISABLE_BACK_NAV_FROM_UPS] when the pickup point was the only address: closing the add sheet then
 * does not lead back to the (empty) address list, which [isValid] tells.
 */
data class AddAddressBottomSheetDialogFragmentArgs(
    val disableBackNavFromUps: Boolean = false,
) : NavArgs {

    val isValid: Boolean get() = disableBackNavFromUps

    companion object {
        const val DISABLE_BACK_NAV_FROM_UPS = "disableBackNavFromUPS"

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAddressBottomSheetDialogFragmentArgs =
            AddAddressBottomSheetDialogFragmentArgs(bundle.getBoolean(DISABLE_BACK_NAV_FROM_UPS, false))
    }
}
