package app.home.shell

import android.content.Context

/** The spoken price of a product card: the original and the current price, or the current price alone. */
class PriceDescriptionBuilder {
    fun createDescription(priceOld: String?, priceNormal: String, buttonContext: Context): String =
        ProductDescriptionBuilder().buildDescription(originalPrice = priceOld, salePrice = priceNormal, context = buttonContext)
}
