/*
 * A read-only property delegate that builds a value with viewFactory on first read and clears it
 * when the fragment's view lifecycle reaches ON_DESTROY, so the next view gets a fresh value. The
 * init block registers the delegate with every new viewLifecycleOwner.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBinder<ViewT : View>(
    private val fragment: Fragment,
    private val viewFactory: (fragment: Fragment) -> ViewT
) : ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {

    private object Uninitialized

    /**
     * Holds the Uninitialized sentinel, which differs from any ViewT and marks that the factory
     * must run on the next read.
     */
    private var value: Any? = Uninitialized

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer { lifecycleOwner ->
            lifecycleOwner.lifecycle.addObserver(this)
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (value === Uninitialized) {
            value = viewFactory(fragment)
        }

        @Suppress("UNCHECKED_CAST")
        return value as ViewT
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        value = Uninitialized
    }
}
