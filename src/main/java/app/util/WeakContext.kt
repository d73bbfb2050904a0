/*
 * Reads colors and strings through a weakly held Context, returning null or an empty string once
 * the context has been garbage collected.
 */
package app.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

@ColorInt
fun WeakReference<Context>.getColorOrNull(@ColorRes colorRes: Int): Int? {
    get()?.let {
        return ContextCompat.getColor(it, colorRes)
    }

    return null
}

fun WeakReference<Context>.getStringOrEmpty(@StringRes stringRes: Int, vararg arguments: Any): String {
    get()?.let {
        // The arguments fill the format specifiers of the string resource.
        return it.resources?.getString(stringRes, *arguments).orEmpty()
    }

    return ""
}
