/*
 * Title styling as resource ids for font, colour and size plus a Typeface style; only font lacks a
 * default.
 */
package app.ui.brand

import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.valvirex.bronga.R

data class HeaderTitleConfig(
    val font: Int,
    val textStyle: Int = Typeface.NORMAL,
    @ColorRes val textColor: Int = R.color.primary_text_color,
    @DimenRes val textSize: Int = R.dimen.header_text_size_default,
)
