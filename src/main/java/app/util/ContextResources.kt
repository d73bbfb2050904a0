/*
 * Resolves theme attributes to resource IDs and turns them into colors or pixel dimensions.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getThemeColor(@AttrRes color: Int): Int {
    return ContextCompat.getColor(
        this,
        this.getThemeResourceId(color)
    )
}

@AttrRes
fun Context.getThemeResourceId(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    // Passing true follows attribute references, and resourceId stays 0 if the attribute resolves
    // to an inline value. getThemeColor therefore needs an attribute that names a color resource.
    this.theme.resolveAttribute(attribute, value, true)

    return value.resourceId
}

@JvmName("getThemeResourceIdOf")
fun getThemeResourceId(context: Context, @AttrRes attribute: Int): Int = context.getThemeResourceId(attribute)

fun Context.getDimensionValue(@DimenRes dimen: Int) = resources.getDimension(dimen)
