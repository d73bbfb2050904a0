package app.navigation.shell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.SupportMapFragment

// Observes fragment view lifecycle to update shared nav state
class NavFragmentCallbacks(private val viewModel: NavSharedViewModel) : FragmentManager.FragmentLifecycleCallbacks() {

    // Checks if a fragment should be ignored for nav state updates
    private fun isExcludedFragment(fragment: Fragment): Boolean {
        // Host, image-loader, map, dialog and sheet fragments keep the current state. They are not
        // reset to expanded.
        return fragment is NavHostFragment || fragment is SupportRequestManagerFragment
                || fragment is SupportMapFragment || fragment is DialogFragment
                || fragment.javaClass.name == BRAZE_CONTENT_CARD
    }

    // Updates nav state when a fragment view is created
    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        val provider: NavStateProvider? = if (fragment is NavStateProvider) fragment else null

        // A fragment's own state always wins, even if its type is also in the excluded list.
        if (provider != null) {
            viewModel.setState(provider.navState)
            return
        }

        if (isExcludedFragment(fragment)) {
            return
        }

        // Any other fragment gets the expanded state by default.
        viewModel.setState(NavSharedViewModel.NavBarState.ExpandedState)
    }

    private companion object {
        // Information dialogs, featured and generic bottom sheets are DialogFragments; the content
        // card fragment comes from the messaging SDK when it is present.
        const val BRAZE_CONTENT_CARD = "com.bronga.notifications.braze.BrazeContentCard"
    }
}
