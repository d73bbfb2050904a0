/*
 * Joins product details into one newline-separated text: optional name, then the price lines, then
 * description, review score and review count, each added only when present and non-empty.
 */
package app.home.shell

import android.content.Context
import com.valvirex.bronga.R

class ProductDescriptionBuilder {

    fun buildDescription(
        productName: String? = null,
        originalPrice: String?,
        salePrice: String,
        description: String? = null,
        reviewScore: Float? = null,
        reviewCount: String? = null,
        context: Context
    ): String {
        val descriptionBuilder = buildString {
            productName?.let {
                append(it)
                append("\n")
            }
            // With an original price, two lines are written, the original-price line and then the
            // sale-price line; without one, the sale price alone is shown through the
            // original-price string.
            val priceInformation = if (!originalPrice.isNullOrEmpty()) {
                val price = context.getString(R.string.barcode_original_price, originalPrice)
                val salePriceText =
                    context.getString(R.string.barcode_sale_price, salePrice)
                price + "\n" + salePriceText
            } else {
                context.getString(R.string.barcode_original_price, salePrice)
            }
            append(priceInformation)

            if (!description.isNullOrEmpty()) {
                append("\n")
                append(description)
            }
            // A zero or negative score counts as absent, so no review line is added.
            if (reviewScore != null && reviewScore > 0) {
                append("\n")
                append(context.getString(R.string.review_score, reviewScore))
            }
            if (!reviewCount.isNullOrEmpty()) {
                append("\n")
                append(reviewCount)
            }
        }
        return descriptionBuilder
    }
}
