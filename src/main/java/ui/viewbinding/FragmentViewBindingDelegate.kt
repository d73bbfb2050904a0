package ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

/**
 * Lazily initialized: the binding is created on first access while the fragment view exists.
 *
 * The reference is cleared when the fragment view is destroyed.
 *
 * @param fragment The fragment to which ViewBinding will be associated.
 * @param viewBindingFactory A function that provides the ViewBinding instance.
 * */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Cleared whenever the fragment view is destroyed, so a later view gets a fresh binding.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A null owner means the fragment has no view, and nothing is attached then.
            private val viewLifecycleObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner ?: return@Observer
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Drops the binding together with the view it was created from.
                        binding = null
                    }
                })
            }

            // Attached for the fragment's whole lifetime and detached in onDestroy below.
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Every state except DESTROYED passes this check. Reading viewLifecycleOwner while there
        // is no view also throws.
        return binding ?: if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            viewBindingFactory(thisRef.requireView()).also { binding = it }
        } else {
            throw IllegalStateException(
                "Should not attempt to get bindings when Fragment views are destroyed."
            )
        }
    }
}
