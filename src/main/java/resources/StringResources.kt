package resources

import android.content.Context
import androidx.annotation.ColorInt
import java.lang.ref.WeakReference

/**
 * Resource look-ups for mappers that hold their Context weakly: once the Context is gone each
 * look-up gives an empty value ("" or 0) instead of failing.
 */
object StringResources {
    fun getString(context: WeakReference<Context>, stringResId: Int): String =
        context.get()?.getString(stringResId).orEmpty()

    fun getString(context: Context, stringResId: Int): String = context.getString(stringResId)

    fun getString(context: WeakReference<Context>, stringResId: Int, vararg args: Any?): String =
        getFormattedString(context, stringResId, *args)

    fun getFormattedString(context: WeakReference<Context>, stringResId: Int, vararg args: Any?): String =
        context.get()?.getString(stringResId, *args).orEmpty()

    fun getStringFormatted(context: Context, stringResId: Int, vararg args: Any?): String =
        context.getString(stringResId, *args)

    fun getQuantityString(context: WeakReference<Context>, pluralsResId: Int, quantity: Int, vararg args: Any?): String =
        context.get()?.resources?.getQuantityString(pluralsResId, quantity, *args).orEmpty()

    fun resolveString(context: WeakReference<Context>, stringResId: Int): String = getString(context, stringResId)

    fun resolveFormattedString(context: WeakReference<Context>, stringResId: Int, vararg args: Any?): String =
        context.get()?.getString(stringResId, *args) ?: ""

    fun resolveText(context: WeakReference<Context>, stringResId: Int): CharSequence = context.get()?.getText(stringResId) ?: ""

    @ColorInt
    fun getColor(context: WeakReference<Context>, colorResId: Int): Int = context.get()?.getColor(colorResId) ?: 0

    fun getDimension(context: WeakReference<Context>, dimenResId: Int): Float =
        context.get()?.resources?.getDimension(dimenResId) ?: 0f

    /** The colour the Context's theme gives attribute [attr], or 0 once the Context is gone. */
    @ColorInt
    fun getThemeColor(context: WeakReference<Context>, attr: Int): Int =
        context.get()?.let {
            val value = android.util.TypedValue()
            when {
                !it.theme.resolveAttribute(attr, value, true) -> 0
                value.resourceId != 0 -> it.getColor(value.resourceId)
                else -> value.data
            }
        } ?: 0

    /** The font resource [fontResId], or null when it can't be loaded or the Context is gone. */
    fun getTypeface(context: WeakReference<Context>, fontResId: Int): android.graphics.Typeface? =
        context.get()?.let { runCatching { androidx.core.content.res.ResourcesCompat.getFont(it, fontResId) }.getOrNull() }

    fun formatString(context: WeakReference<Context>, stringResId: Int, vararg args: Any?): String = getString(context, stringResId, *args)

    /** The colour int of [colorResId], or null when it can't be resolved or the Context is gone. */
    fun getOptionalInt(context: WeakReference<Context>, colorResId: Int): Int? =
        context.get()?.let { runCatching { it.getColor(colorResId) }.getOrNull() }

    /** The styled text of [stringResId] (its annotations kept), or empty once the Context is gone. */
    fun getText(context: WeakReference<Context>, stringResId: Int): CharSequence = resolveText(context, stringResId)

    /** The drawable [drawableResId], or null once the Context is gone. */
    fun getDrawable(context: WeakReference<Context>, drawableResId: Int): android.graphics.drawable.Drawable? =
        context.get()?.let { androidx.core.content.ContextCompat.getDrawable(it, drawableResId) }
}

/** The colour int of the colour resource [colorResId], or 0 once the Context is gone. */
@ColorInt
fun WeakReference<Context>.toStringResourceColor(colorResId: Int): Int = StringResources.getColor(this, colorResId)
