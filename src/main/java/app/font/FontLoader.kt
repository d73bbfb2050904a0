/*
 * Wraps ResourcesCompat for fonts, drawables and colours. The four font methods all end in the
 * same getFont call, and loadDrawable ends in getDrawable, so each group gives the same results.
 */
package app.font

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Loads fonts, drawables and colours from resources through ResourcesCompat (null-safe on old APIs). */
object FontLoader {
    /**
     * Callers must handle a null Typeface, which ResourcesCompat.getFont can return.
     */
    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
    fun load(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)
    fun loadFont(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)
    fun loadTypeface(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)

    fun getDrawable(resources: Resources, drawableRes: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, drawableRes, theme)
    fun loadDrawable(resources: Resources, drawableRes: Int, theme: Resources.Theme?): Drawable? =
        getDrawable(resources, drawableRes, theme)

    /**
     * Unlike the other methods, this one returns a plain Int colour, not a nullable value.
     */
    fun getColor(resources: Resources, colorRes: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, colorRes, theme)
}
