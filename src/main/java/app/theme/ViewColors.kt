package app.theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/** The colour the view's theme gives [attr] (a colour or a colour resource); 0 when the theme has none. */
fun View.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}
