/*
 * Delivers each set value to at most one registered observer, once, by gating every wrapped
 * observer on a shared pending flag that setValue raises and the first dispatch clears.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that notifies only one observer, once for each value that is set.
 * */

class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveData"

        private fun <T> dispatchIfPending(event: SingleLiveEvent<T>, observer: Observer<in T>, value: T) {
            // The first wrapped observer to win this swap consumes the value; other observers, and
            // later re-deliveries on lifecycle restarts, see false and skip.
            if (event.pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            FS.log_w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        val function: (T) -> Unit = { dispatchIfPending(this, observer, it) }
        super.observe(owner, Observer(function))
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
