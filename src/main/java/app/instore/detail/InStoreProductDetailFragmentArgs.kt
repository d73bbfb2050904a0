/*
 * Carries the arguments of the in-store product detail screen and rebuilds them from a navigation
 * Bundle through fromBundle.
 */
package app.instore.detail

import android.os.Bundle

import androidx.navigation.NavArgs

data class InStoreProductDetailFragmentArgs(
    val productId: String = "",
    val styleId: String = "",
    val brand: String? = null,
    val productSource: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InStoreProductDetailFragmentArgs {
            bundle.classLoader = InStoreProductDetailFragmentArgs::class.java.classLoader
            // Each field is read by its key, and brand and productSource come back null when their
            // keys are missing.
            return InStoreProductDetailFragmentArgs(
                if (bundle.containsKey("productId")) {
                    // An absent productId key yields "", but a key stored with a null value throws
                    // IllegalArgumentException; styleId follows the same rule.
                    bundle.getString("productId") ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                if (bundle.containsKey("styleId")) {
                    bundle.getString("styleId") ?: throw IllegalArgumentException("Argument \"styleId\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                bundle.getString("brand"),
                bundle.getString("productSource")
            )
        }
    }
}
