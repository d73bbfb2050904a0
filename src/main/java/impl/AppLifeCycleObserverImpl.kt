package impl

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import api.AppLifeCycleObserver

/** Follows the process lifecycle: the app is in the foreground between its start and stop. */
class AppLifeCycleObserverImpl(context: Context, lifecycle: Lifecycle) : AppLifeCycleObserver, DefaultLifecycleObserver {

    @Volatile
    override var isAppInForeground: Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        private set

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
    }
}
