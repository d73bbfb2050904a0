/*
 * Holds the write-review sheet's navigation arguments and converts them to and from a Bundle under
 * the same four string keys. A Bundle made by toBundle therefore reads back into an equal object.
 */
package reviewargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The write-review sheet's arguments: the product reviewed, its brand, category and name. */
data class WriteReviewBottomSheetArgs(
    val productId: String,
    val brandCode: String? = null,
    val categoryId: String? = null,
    val productName: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("productId", productId)
        putString("brandCode", brandCode)
        putString("categoryId", categoryId)
        putString("productName", productName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WriteReviewBottomSheetArgs {
            bundle.classLoader = WriteReviewBottomSheetArgs::class.java.classLoader
            // A missing or null productId throws IllegalArgumentException. The other three keys
            // read as null when absent.
            val productId = requireNotNull(bundle.getString("productId")) { "Argument \"productId\" is missing" }
            return WriteReviewBottomSheetArgs(
                productId,
                bundle.getString("brandCode"),
                bundle.getString("categoryId"),
                bundle.getString("productName"),
            )
        }
    }
}
