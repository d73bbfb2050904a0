package app.resources

import android.content.Context
import resources.StringResources
import java.lang.ref.WeakReference

/** The string [resId] (formatted with [args], as it stands without any) from a weakly held Context; "" once it is gone. */
fun WeakReference<Context>.getString(resId: Int, vararg args: Any?): String =
    if (args.isEmpty()) StringResources.getString(this, resId) else StringResources.getFormattedString(this, resId, *args)

fun WeakReference<Context>.getStringFormatted(resId: Int, vararg args: Any?): String = getString(resId, *args)

/** The same as [WeakReference.getString], for callers that pass the reference as the first argument. */
@JvmName("getStringFrom")
fun getString(contextRef: WeakReference<Context>, resId: Int, vararg args: Any?): String = contextRef.getString(resId, *args)
