package guard

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps a failing feature from failing the app: once a class's work throws, that class is disabled
 * for the rest of the run (its entry points check isDisabled first and return).
 */
object ErrorGuard {
    private const val TAG = "ErrorGuard"
    private val disabled = ConcurrentHashMap.newKeySet<Class<*>>()

    fun isDisabled(owner: Class<*>): Boolean = owner in disabled

    fun handleThrowable(throwable: Throwable, owner: Class<*>) {
        if (disabled.add(owner)) Log.w(TAG, "${owner.simpleName} is disabled after an error", throwable)
    }
}
