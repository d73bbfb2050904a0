/*
 * Picks the letter spacing for the configured brand: 0.14 sp for two brands, and
 * TextUnit.Unspecified for the other two, which leaves their text at its default spacing.
 */
package theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import brand2.Brand
import app.ui.widget.AppConfig

class BrandLetterSpacing {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val letterSpacing: TextUnit = when (brand) {
        Brand.GAP -> 0.14.sp
        Brand.OldNavy -> TextUnit.Unspecified
        Brand.BananaRepublic -> 0.14.sp
        Brand.Athleta -> TextUnit.Unspecified
    }

    fun getLetterSpacing() = letterSpacing
}
