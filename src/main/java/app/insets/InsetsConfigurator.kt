/*
 * Adds the combined bottom inset of the system bars and keyboard to a view's bottom padding on
 * every inset dispatch, and passes the insets on unconsumed.
 */
package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Keeps a sheet's content clear of the system bars and the keyboard. */
object InsetsConfigurator {
    fun applyTo(fragment: Fragment, root: View) {
        // Read once, so each dispatch sets the starting padding plus the inset instead of stacking
        // on the last result.
        val start = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
            if (fragment.view != null) view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, start + bottom)
            insets
        }
    }
}
