/*
 * Keeps one brand spacing as a raw dp Float (6 for one brand, 0 for the others), so callers
 * convert it back to Dp themselves.
 */
package theme

import androidx.compose.ui.unit.dp
import brand2.Brand
import app.ui.widget.AppConfig

class BrandSpacing {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val spacing: Float = when (brand) {
        Brand.GAP -> 0.dp.value
        Brand.OldNavy -> 6.dp.value
        Brand.BananaRepublic -> 0.dp.value
        Brand.Athleta -> 0.dp.value
    }


    fun getSpacing() = spacing
}
