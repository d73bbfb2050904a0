package ui.error

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

internal class ErrorFragmentCallbacks(private val errorHandler: ErrorHandler) :
    FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Only ErrorAwareFragment instances are wired up; other fragments are ignored.
     */
    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        if (fragment is ErrorAwareFragment) {
            fragment.attachErrorHandler(errorHandler)
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            // LiveData hands its last value to new observers, so that replayed value is skipped
            // and only a trigger made after the view is created leads to a retry.
            var skipReplay = errorHandler.retrySignal.value != null
            errorHandler
                .retrySignal
                .observe(fragment.viewLifecycleOwner, Observer { onTrigger ->
                    if (skipReplay) skipReplay = false else retryOnTrigger(fragment, onTrigger)
                })
        }
    }

    /**
     * Detaching on destroy keeps the handler from outliving the fragment.
     */
    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        (fragment as? ErrorAwareFragment)?.detachErrorHandler()
        super.onFragmentDestroyed(fragmentManager, fragment)
    }

    companion object {
        private fun retryOnTrigger(fragment: ErrorAwareFragment, triggered: Boolean) {
            if (triggered) fragment.retry()
        }
    }
}
