package app.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] in the view lifecycle scope, repeating while the fragment is at least in [lifecycle].
 */
fun <T> Fragment.collectInLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.STARTED,
    function: (T) -> Unit
) {
    // Must be called while the view exists. The launched job is cancelled when the view lifecycle
    // is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        // The block starts each time the fragment reaches the given state and is cancelled when it
        // drops below it. Collection therefore restarts from scratch every time.
        this@collectInLifecycle.repeatOnLifecycle(lifecycle) {
            flow.collect {
                function(it)
            }
        }
    }
}
