/*
 * Chooses a font family for each text role from the configured brand. Three families are built
 * from font resources that the brand value names, and each brand points the heading, subheading
 * and label roles at one of those three. The theme composable creates one instance and provides it
 * through the composition local in the holder file.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import brand2.Brand
import app.ui.widget.AppConfig

class BrandFontFamilies {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val displayFont: FontFamily = FontFamily(Font(brand.displayFamily))
    private val bodyFont: FontFamily = FontFamily(Font(brand.bodyFamily))
    private val captionFont: FontFamily = FontFamily(Font(brand.captionFamily))
    private val headingFont: FontFamily
    private val subheadingFont: FontFamily
    private val labelFont: FontFamily

    init {
        // This when must stay exhaustive over Brand so that the three role vals are definitely
        // assigned in every case.
        when (brand) {
            Brand.GAP -> {
                headingFont = displayFont
                subheadingFont = bodyFont
                labelFont = bodyFont
            }

            Brand.OldNavy, Brand.BananaRepublic -> {
                headingFont = bodyFont
                subheadingFont = displayFont
                labelFont = bodyFont
            }

            Brand.Athleta -> {
                headingFont = bodyFont
                subheadingFont = displayFont
                labelFont = displayFont
            }
        }
    }

    fun getCaptionFont() = captionFont

    fun getLabelFont() = labelFont

    fun getBodyFont() = bodyFont

    fun getHeadingFont() = headingFont

    fun getSubheadingFont() = subheadingFont

    fun getDisplayFont() = displayFont

    /** Font of count badges: the label font. */
    val badge: FontFamily get() = labelFont
}
