/*
 * Carries the order id and purchase type navigation arguments, and rebuilds them from a Bundle;
 * both default to an empty string.
 */
package orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseHistoryFragmentArgs(
    val orderId: String = "",
    val orderPurchaseType: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseHistoryFragmentArgs {
            // Sets the class loader before any values are read, so the bundle unparcels with this
            // class's loader.
            bundle.classLoader = PurchaseHistoryFragmentArgs::class.java.classLoader
            val orderId: String
            // A missing key falls back to an empty string, but a key that is present with a null
            // value throws IllegalArgumentException.
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else {
                orderId = ""
            }
            val orderPurchaseType: String
            // Follows the same rule as orderId: absent gives an empty string, and a present null
            // throws.
            if (bundle.containsKey("orderPurchaseType")) {
                orderPurchaseType = bundle.getString("orderPurchaseType") ?: throw IllegalArgumentException("Argument \"orderPurchaseType\" is marked as non-null but was passed a null value.")
            } else {
                orderPurchaseType = ""
            }
            return PurchaseHistoryFragmentArgs(orderId, orderPurchaseType)
        }
    }
}
