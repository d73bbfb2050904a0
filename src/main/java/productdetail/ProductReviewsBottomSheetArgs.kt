/*
 * Navigation arguments for the reviews sheet, written to and read back from a Bundle with the
 * property names as keys. Only productId is required; the others may be missing.
 */
package productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reviews sheet's arguments: the product, its share link, title and image, and the tracking name. */
data class ProductReviewsBottomSheetArgs(
    val productId: String,
    val shareLink: String? = null,
    val productTitle: String? = null,
    val productImageUrl: String? = null,
    val trackingName: String = "Reviews",
) : NavArgs {

    /**
     * Null optional values are stored as null entries, and fromBundle reads them back as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("productId", productId)
        putString("shareLink", shareLink)
        putString("productTitle", productTitle)
        putString("productImageUrl", productImageUrl)
        putString("trackingName", trackingName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductReviewsBottomSheetArgs {
            bundle.classLoader = ProductReviewsBottomSheetArgs::class.java.classLoader
            // A missing productId throws IllegalArgumentException with this message.
            val productId = requireNotNull(bundle.getString("productId")) { "Argument \"productId\" is missing" }
            // A missing or null trackingName falls back to the default "Reviews".
            return ProductReviewsBottomSheetArgs(
                productId,
                bundle.getString("shareLink"),
                bundle.getString("productTitle"),
                bundle.getString("productImageUrl"),
                bundle.getString("trackingName") ?: "Reviews",
            )
        }
    }
}
