/*
 * Maps the configured brand to the weight used for each named weight role, chosen once at
 * construction. A role's name doesn't fix its weight: in the first branch all nine roles are
 * FontWeight.Light, while another brand uses numeric weights such as 325 or 450. The getters only
 * return the stored values, and the label and button properties both reuse the semibold weight.
 */
package theme

import androidx.compose.ui.text.font.FontWeight
import brand2.Brand
import app.ui.widget.AppConfig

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
        // Each branch must assign all nine vals. The names are role keys, not the weights used;
        // for example, bold under the second brand is FontWeight(325), lighter than
        // FontWeight.Normal at 400.
        when (brand) {
            Brand.GAP -> {
                semibold = FontWeight.Light
                regular = FontWeight.Light
                medium = FontWeight.Light
                light = FontWeight.Light
                bold = FontWeight.Light
                extrabold = FontWeight.Light
                heavy = FontWeight.Light
                thin = FontWeight.Light
                condensed = FontWeight.Light
            }

            Brand.OldNavy -> {
                semibold = FontWeight.Light
                regular = FontWeight.Light
                medium = FontWeight.Light
                light = FontWeight.Light
                // FontWeight accepts values from 1 to 1000, so 325 falls between Light (300) and
                // Normal (400).
                bold = FontWeight(325)
                extrabold = FontWeight.Light
                heavy = FontWeight(450)
                thin = FontWeight(350)
                condensed = FontWeight(350)
            }

            Brand.BananaRepublic -> {
                semibold = FontWeight.Light
                regular = FontWeight.Light
                medium = FontWeight.Normal
                light = FontWeight.Normal
                bold = FontWeight(350)
                extrabold = FontWeight.Normal
                heavy = FontWeight(350)
                thin = FontWeight.Normal
                condensed = FontWeight.Normal
            }

            Brand.Athleta -> {
                semibold = FontWeight.Medium
                regular = FontWeight.Medium
                medium = FontWeight.Light
                light = FontWeight.Light
                bold = FontWeight.Medium
                extrabold = FontWeight.Medium
                heavy = FontWeight.Medium
                thin = FontWeight.Light
                condensed = FontWeight.Medium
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

    /** Weight of labels (item counts, captions over content). */
    val label: FontWeight get() = semibold

    /** Weight of button text. */
    val button: FontWeight get() = semibold
}
