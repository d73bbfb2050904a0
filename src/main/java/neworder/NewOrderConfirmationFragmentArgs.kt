/*
 * Holds the navigation arguments for the order confirmation screen and rebuilds them from a
 * Bundle. A missing key falls back to the default. A string key that is present but holds null is
 * rejected. The string defaults are the two-character text "''", not an empty string.
 */
package neworder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.buy.checkout.model.ROKTAttributesParcelable
import java.io.Serializable

data class NewOrderConfirmationFragmentArgs(
    val roktAttributes: ROKTAttributesParcelable? = null,
    val orderId: String = "''",
    val interactionId: String = "''",
    val productIds: String = "''",
    val productPageTypes: String = "''",
) : NavArgs {

    companion object {

        /**
         * Exposed as a static method so Java callers can use
         * NewOrderConfirmationFragmentArgs.fromBundle(bundle).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOrderConfirmationFragmentArgs {
            // Gives the Bundle the app's class loader so the app-defined parcelable type can be
            // unmarshalled.
            bundle.classLoader = NewOrderConfirmationFragmentArgs::class.java.classLoader
            val __roktAttributes: ROKTAttributesParcelable?
            if (bundle.containsKey("roktAttributes")) {
                // The check is on the declared type, not on the stored value. The nullable cast
                // accepts a stored null but throws ClassCastException if another type is stored.
                if (Parcelable::class.java.isAssignableFrom(ROKTAttributesParcelable::class.java) ||
                    Serializable::class.java.isAssignableFrom(ROKTAttributesParcelable::class.java)
                ) {
                    __roktAttributes =
                        bundle.get("roktAttributes") as ROKTAttributesParcelable?
                } else {
                    throw UnsupportedOperationException(ROKTAttributesParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __roktAttributes = null
            }
            // Example: orderId "123" gives "123", no orderId key gives "''", and an orderId key
            // holding null throws IllegalArgumentException. The three fields below follow the same
            // rule.
            val __orderId: String =
                if (bundle.containsKey("orderId")) bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.") else "''"
            val __interactionId: String =
                if (bundle.containsKey("interactionId")) bundle.getString("interactionId") ?: throw IllegalArgumentException("Argument \"interactionId\" is marked as non-null but was passed a null value.") else "''"
            val __productIds: String =
                if (bundle.containsKey("productIds")) bundle.getString("productIds") ?: throw IllegalArgumentException("Argument \"productIds\" is marked as non-null but was passed a null value.") else "''"
            val __productPageTypes: String =
                if (bundle.containsKey("productPageTypes")) bundle.getString("productPageTypes") ?: throw IllegalArgumentException("Argument \"productPageTypes\" is marked as non-null but was passed a null value.") else "''"
            return NewOrderConfirmationFragmentArgs(
                roktAttributes = __roktAttributes,
                orderId = __orderId,
                interactionId = __interactionId,
                productIds = __productIds,
                productPageTypes = __productPageTypes,
            )
        }
    }
}
