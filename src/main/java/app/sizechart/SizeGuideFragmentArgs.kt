/*
 * Holds the size guide screen's navigation arguments and rebuilds them from a Bundle.
 */
package app.sizechart

import android.os.Bundle
import androidx.navigation.NavArgs

data class SizeGuideFragmentArgs(
    val sizeGuideId: String = "",
    val brand: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SizeGuideFragmentArgs {
            bundle.classLoader = SizeGuideFragmentArgs::class.java.classLoader
            val __sizeGuideId: String = if (bundle.containsKey("sizeGuideId")) {
                // A present key holding null throws, whereas an absent key falls back to an empty
                // string.
                bundle.getString("sizeGuideId") ?: throw IllegalArgumentException("Argument \"sizeGuideId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // An absent brand key, like a stored null, yields a null brand.
            val __brand: String? = if (bundle.containsKey("brand")) {
                bundle.getString("brand")
            }
            else {
                null
            }
            return SizeGuideFragmentArgs(sizeGuideId = __sizeGuideId, brand = __brand)
        }
    }
}
