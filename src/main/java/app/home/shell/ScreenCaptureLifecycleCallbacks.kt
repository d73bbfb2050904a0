package app.home.shell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.image.clearSecureFlag
import app.image.setSecureFlag
import settings.prefs.AvailabilityCheck

/**
 * Disable screenshots and records
 */
class ScreenCaptureLifecycleCallbacks(private val screenCapturePreferences: AvailabilityCheck) : FragmentManager.FragmentLifecycleCallbacks() {

    private fun Fragment.findWindow() =
        when (this) {
            // On DialogFragment return parent dialog window
            is DialogFragment -> dialog?.window
            // On general Fragment return parent activity window
            else -> activity?.window
        }

    // True when the fragment is nested in a parent fragment that is not a NavHostFragment
    private fun Fragment.isNestedInNonNavFragment() =
        parentFragment != null && parentFragment !is NavHostFragment

    /**
     * Runs on every fragment view creation, so the window flag follows the most recently created
     * top-level fragment view.
     */
    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)

        /*
         * We do not currently apply screen capture prevention for the following:
         * - Nested, non-navigation fragments
         */
        if (fragment.isNestedInNonNavFragment()) {
            // A nested fragment leaves the window flag as its parent fragment set it.
            return
        }

        // Null when the fragment has no activity or the DialogFragment has no dialog. The flag is
        // then left unchanged.
        val window = fragment.findWindow()

        // If we are on a secure fragment and screen capture is not available, set the secure flag, otherwise clear it
        if (fragment is SecureFragment && !screenCapturePreferences.isAvailable) {
            window?.setSecureFlag()
        } else {
            // Any other fragment sharing the window clears the flag, so it does not persist after
            // leaving a secure screen.
            window?.clearSecureFlag()
        }
    }
}
