/*
 * Holds the text sizes of the configured brand, each chosen once when the instance is built: a
 * shared scale from xxs to xxl, plus body and caption sizes. Two brands share one branch of the
 * table. The theme composable passes one instance both to its composition local and to the
 * typography it builds, so both see the same sizes.
 */
package theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import brand2.Brand
import app.ui.widget.AppConfig

class BrandTextSizes {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val textXxs: TextUnit
    private val textXs: TextUnit
    private val textSm: TextUnit
    private val textMd: TextUnit
    private val textLg: TextUnit
    private val textXl: TextUnit
    private val textXxl: TextUnit
    private val textBodyLg: TextUnit
    private val textBodySm: TextUnit
    private val textBodyMd: TextUnit
    private val textCaption: TextUnit

    init {
        // The sizes are brand tokens rather than a strict ladder. Under the last branch, textMd
        // and textLg are both 18 sp, and textBodyMd (18 sp) is larger than textBodyLg (16 sp).
        when (brand) {
            Brand.GAP -> {
                textXxs = 10.sp
                textXs = 12.sp
                textSm = 14.sp
                textMd = 16.sp
                textLg = 18.sp
                textXl = 20.sp
                textXxl = 24.sp
                textBodyLg = 18.sp
                textBodyMd = 18.sp
                textBodySm = 14.sp
                textCaption = 12.sp
            }

            // Two brands share these sizes, so changing a value here changes both.
            Brand.OldNavy, Brand.BananaRepublic -> {
                textXxs = 10.sp
                textXs = 12.sp
                textSm = 14.sp
                textMd = 16.sp
                textLg = 18.sp
                textXl = 20.sp
                textXxl = 20.sp
                textBodyLg = 16.sp
                textBodyMd = 16.sp
                textBodySm = 12.sp
                textCaption = 10.sp
            }

            Brand.Athleta -> {
                textXxs = 12.sp
                textXs = 14.sp
                textSm = 16.sp
                textMd = 18.sp
                textLg = 18.sp
                textXl = 22.sp
                textXxl = 22.sp
                textBodyLg = 16.sp
                textBodyMd = 18.sp
                textBodySm = 12.sp
                textCaption = 12.sp
            }
        }
    }

    fun getTextBodySm() = textBodySm

    fun getTextBodyLg() = textBodyLg

    fun getTextCaption() = textCaption

    fun getTextBodyMd() = textBodyMd

    fun getTextSm() = textSm

    fun getTextXs() = textXs

    fun getTextMd() = textMd

    fun getTextXxs() = textXxs

    fun getTextXl() = textXl

    fun getTextLg() = textLg
}
