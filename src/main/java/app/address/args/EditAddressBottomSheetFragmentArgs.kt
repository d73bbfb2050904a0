/*
 * Parses the arguments of the address edit bottom sheet out of a Bundle, with the same two
 * required keys, addressId and address. The companion's fromBundle validates each key in turn,
 * addressId first. The first missing or null value stops parsing with an IllegalArgumentException
 * that names the argument.
 */
package app.address.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import java.io.Serializable

data class EditAddressBottomSheetFragmentArgs(
    val addressId: String,
    val address: FormAddress,
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditAddressBottomSheetFragmentArgs {
            // Assigning the class loader must come before get, otherwise a parcelled FormAddress
            // may not resolve to the app's classes.
            bundle.classLoader = EditAddressBottomSheetFragmentArgs::class.java.classLoader
            val addressId: String = if (bundle.containsKey("addressId")) {
                bundle.getString("addressId") ?: throw IllegalArgumentException(
                    "Argument \"addressId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"addressId\" is missing and does not have an android:defaultValue")
            }
            val address = if (bundle.containsKey("address")) {
                // Only FormAddress's declared supertypes decide this branch. An unsupported type
                // fails with UnsupportedOperationException before the bundle value is read.
                if (Parcelable::class.java.isAssignableFrom(FormAddress::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormAddress::class.java)
                ) {
                    // A wrong stored type throws ClassCastException here. A null result falls
                    // through to the trailing elvis and becomes IllegalArgumentException.
                    bundle.get("address") as FormAddress?
                } else {
                    throw UnsupportedOperationException(FormAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            } ?: throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
            // Named arguments keep the string and the FormAddress in their constructor slots.
            return EditAddressBottomSheetFragmentArgs(addressId = addressId, address = address)
        }
    }
}
