package theme

import androidx.compose.ui.text.font.FontWeight
import brand2.Brand
import app.ui.widget.AppConfig

/**
 * A name states a role, not a fixed numeric weight; the same role gets different values in
 * different branches.
 */
class BrandFontWeights {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val semibold: FontWeight
    private val regular: FontWeight
    private val heavy: FontWeight
    private val medium: FontWeight
    private val light: FontWeight
    private val bold: FontWeight
    private val extrabold: FontWeight
    private val thin: FontWeight
    private val condensed: FontWeight

    init {
        when (brand) {
            Brand.GAP -> {
                semibold = FontWeight.b()
                regular = FontWeight.b()
                medium = FontWeight.b()
                light = FontWeight.b()
                bold = FontWeight.b()
                extrabold = FontWeight.b()
                heavy = FontWeight.b()
                thin = FontWeight.b()
                condensed = FontWeight.b()
            }

            Brand.OldNavy -> {
                semibold = FontWeight.b()
                regular = FontWeight.b()
                medium = FontWeight.b()
                light = FontWeight.b()
                // Numeric weights such as 325 and 450 must stay within 1..1000, which the
                // FontWeight constructor checks.
                bold = FontWeight(325)
                extrabold = FontWeight.b()
                heavy = FontWeight(450)
                thin = FontWeight(350)
                condensed = FontWeight(350)
            }

            Brand.BananaRepublic -> {
                semibold = FontWeight.b()
                regular = FontWeight.b()
                medium = FontWeight.d()
                light = FontWeight.d()
                // bold and heavy are both 350 here, so the two roles render alike for this brand.
                bold = FontWeight(350)
                extrabold = FontWeight.d()
                heavy = FontWeight(350)
                thin = FontWeight.d()
                condensed = FontWeight.d()
            }

            Brand.Athleta -> {
                semibold = FontWeight.c()
                regular = FontWeight.c()
                medium = FontWeight.b()
                light = FontWeight.b()
                bold = FontWeight.c()
                extrabold = FontWeight.c()
                heavy = FontWeight.c()
                thin = FontWeight.b()
                condensed = FontWeight.c()
            }
        }
    }

    fun getSemibold() = semibold

    fun getExtrabold() = extrabold

    fun getHeavy() = heavy

    fun getBold() = bold

    fun getMedium() = medium

    fun getRegular() = regular

    fun getThin() = thin

    fun getCondensed() = condensed
}
