/*
 * Fragment helpers for activity results, for returning a value to the previous navigation
 * destination, and for installing a toolbar with its own title view as the support action bar.
 * setupToolbarWithBack differs from setupToolbar only in wiring the close button straight to
 * navigateUp.
 */
package app.util

import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.R

fun Fragment.registerActivityResultCallback(activityResult: (resultCode: Int, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // Must run before the fragment passes CREATED, for example in a property initializer or in
    // onCreate, or registration throws.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        activityResult(result.resultCode, result.data)
    }
}

fun <T> Fragment.setSavedValue(key: String, value: T) {
    findNavController().apply {
        // The value is stored before navigateUp so that it lands on the destination being returned
        // to. With no previous entry the value is dropped, but navigation still happens.
        previousBackStackEntry?.savedStateHandle?.set(key, value)
        navigateUp()
    }
}

fun Fragment.setupToolbar(toolBar: Toolbar, title: String, withCloseButton: Boolean = false, withBackButton: Boolean = true) {
    // The toolbar layout must contain a TextView with id toolbarTitle. Focusing it lets screen
    // readers announce the new title.
    toolBar.findViewById<TextView>(R.id.toolbarTitle).run {
        text = title
        ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    (requireActivity() as AppCompatActivity).run {
        setSupportActionBar(toolBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(withBackButton)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (withCloseButton)
            supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.close_icon))
    }
}

fun Fragment.setupToolbarWithBack(toolBar: Toolbar, title: String, withCloseButton: Boolean = false, withBackButton: Boolean = true) {
    toolBar.findViewById<TextView>(R.id.toolbarTitle).run {
        text = title
        ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    (requireActivity() as AppCompatActivity).run {
        setSupportActionBar(toolBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(withBackButton)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (withCloseButton) {
            supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.close_icon))

            // This is set after setSupportActionBar, which installs its own navigation listener.
            // This listener replaces that one, so the close button navigates up directly.
            toolBar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }
}
