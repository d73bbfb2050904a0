/*
 * Wraps the Context passed to setContext in a WeakReference, so this holder does not keep it
 * alive.
 */
package maps

import android.content.Context
import java.lang.ref.WeakReference

class WeakContextCarrier {

    private lateinit var context: WeakReference<Context>

    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }
}
