package theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/** Colors read from the theme of a view's context. */
object ThemeColors {
    /** The color a theme attribute points at (a color value or a color resource). */
    @ColorInt
    fun getColorFromAttr(view: View, @AttrRes attrRes: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attrRes, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
    }
}
