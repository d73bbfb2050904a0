package resources

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import java.lang.ref.WeakReference

/** The colour the theme gives [attr], or null once the Context is gone or the theme has none. */
fun WeakReference<Context>.getAttrColor(@AttrRes attr: Int): Int? {
    val context = get() ?: return null
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) return null
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
