/*
 * Rebuilds the two required navigation arguments of the address edit screen from a Bundle.
 * fromBundle reads addressId as a string and address as a FormAddress. If either key is absent or
 * holds null, it throws IllegalArgumentException. A caller therefore gets either a fully populated
 * instance or an exception, never a partial one.
 */
package app.address.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import java.io.Serializable

data class AddressEditFragmentArgs(
    val addressId: String,
    val address: FormAddress,
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressEditFragmentArgs {
            // The loader is set before any read so that a parcelled FormAddress is unmarshalled
            // with the app's own classes.
            bundle.classLoader = AddressEditFragmentArgs::class.java.classLoader
            val addressId = if (bundle.containsKey("addressId")) {
                bundle.getString("addressId") ?: throw IllegalArgumentException(
                    "Argument \"addressId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"addressId\" is missing and does not have an android:defaultValue")
            }
            val address = if (bundle.containsKey("address")) {
                // This check tests the FormAddress class, not the stored value. If the type were
                // neither Parcelable nor Serializable, reading would stop with
                // UnsupportedOperationException even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(FormAddress::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormAddress::class.java)
                ) {
                    // If the stored value has another type, this cast throws ClassCastException. A
                    // stored null passes through and is rejected by the elvis after the outer if.
                    bundle.get("address") as FormAddress?
                } else {
                    throw UnsupportedOperationException(FormAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            } ?: throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
            return AddressEditFragmentArgs(addressId, address)
        }
    }
}
