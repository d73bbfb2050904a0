package resources

import android.content.Context
import java.lang.ref.WeakReference

/** The string [stringResId] formatted with [args], or "" once the Context is gone. */
fun WeakReference<Context>.formatString(stringResId: Int, vararg args: Any?): String =
    StringResources.getFormattedString(this, stringResId, *args)

/** The dimension [dimenResId] in pixels, or 0 once the Context is gone. */
fun WeakReference<Context>.getDimension(dimenResId: Int): Float = StringResources.getDimension(this, dimenResId)

/** The string [stringResId] formatted with [args], or "" once the Context is gone. */
fun WeakReference<Context>.getFormattedString(stringResId: Int, vararg args: Any?): String =
    StringResources.getFormattedString(this, stringResId, *args)
