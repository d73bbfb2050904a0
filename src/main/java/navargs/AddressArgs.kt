package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

/**
 * The arguments the checkout's edit-address sheet is opened with, as the address sheet puts them:
 * the address to edit, its id in the address book (none for an address only on the checkout) and
 * whether the pickup-point section shows.
 */
data class AddressArgs(
    val formAddress: FormAddress,
    val addressId: String? = null,
    val showUps: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressArgs {
            bundle.classLoader = FormAddress::class.java.classLoader
            @Suppress("DEPRECATION")
            return AddressArgs(
                formAddress = bundle.getParcelable("formAddressParcelable") ?: FormAddress(),
                addressId = bundle.getString("addressId"),
                showUps = bundle.getBoolean("showUps", false),
            )
        }
    }
}
