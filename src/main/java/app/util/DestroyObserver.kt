/*
 * Clears one saved-state entry on ON_DESTROY of whatever lifecycle it observes, then removes
 * itself from the fragment's view lifecycle.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

// Removes the saved value once the observed lifecycle is destroyed
class DestroyObserver(private val handle: SavedStateHandle, private val key: String, private val fragment: Fragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            handle.remove<Any>(key)
            // This removal only matches if the observer was added to the fragment's view lifecycle
            // owner.
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
