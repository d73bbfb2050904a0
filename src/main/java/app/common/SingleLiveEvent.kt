/*
 * Extends MutableLiveData so each set value reaches observers once: setValue raises a shared
 * pending flag, and an observer wrapper delivers only if it can clear that flag, so a redelivery
 * after a lifecycle restart is dropped.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first wrapper to clear the flag consumes the value and the
        // rest skip it.
        if (hasActiveObservers()) {
            FS.log_w("SingleLiveData", "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver a value only once per setValue call
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
