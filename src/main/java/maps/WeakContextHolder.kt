/*
 * Stores the Context passed to setContext only through a WeakReference, so holding this does not
 * keep it alive.
 */
package maps

import android.content.Context
import java.lang.ref.WeakReference

class WeakContextHolder {

    private lateinit var context: WeakReference<Context>

    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }
}
