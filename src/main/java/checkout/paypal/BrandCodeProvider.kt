/*
 * Returns a short code for the brand set on the injected AppConfig, with one fixed string for each
 * Brand value.
 */
package checkout.paypal

import brand2.Brand
import brandcode.BrandCodeSource
import app.ui.widget.AppConfig

class BrandCodeProvider(private val brandManager: AppConfig) : BrandCodeSource {
    override fun brandCode(): String {
        return when (brandManager.brand) {
            Brand.OldNavy -> "ON"
            Brand.GAP -> "GAP"
            Brand.BananaRepublic -> "BR"
            Brand.Athleta -> "AT"
        }
    }
}
