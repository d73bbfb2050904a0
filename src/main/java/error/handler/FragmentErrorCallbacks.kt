package error.handler

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

internal class FragmentErrorCallbacks(
        private val barclaysNetworkExceptionHandler: ErrorHandler
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            v: View,
            savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        // Fragments that are not ErrorAwareFragment get no binding.
        var errorAwareFragment = fragment as? ErrorAwareFragment

        errorAwareFragment?.also { safeErrorAwareFragment ->
            safeErrorAwareFragment.bindErrorHandler(barclaysNetworkExceptionHandler)
            // Scoped to the view lifecycle, so the observer is removed when the view is destroyed
            // and recreated views don't stack observers. onLoadingFinished runs only when
            // loading turns false, not when a request starts.
            barclaysNetworkExceptionHandler.loading.observe(
                    fragment.viewLifecycleOwner,
                    Observer { loading -> if (!loading) safeErrorAwareFragment.onLoadingFinished() })
        }
    }

    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        (fragment as? ErrorAwareFragment)?.onErrorFragmentDestroyed()
        super.onFragmentDestroyed(fragmentManager, fragment)
    }
}
