package resources

import android.content.Context
import java.lang.ref.WeakReference

/** Strings read through a weakly held context; empty once the context is gone. */
object ResourcesManager {
    fun getString(contextRef: WeakReference<Context>, resId: Int, vararg args: Any?): String =
        contextRef.get()?.getString(resId, *args).orEmpty()

    fun getQuantityString(contextRef: WeakReference<Context>, resId: Int, quantity: Int, vararg args: Any?): String =
        contextRef.get()?.resources?.getQuantityString(resId, quantity, *args).orEmpty()
}
