/*
 * Focuses a ConstraintLayout after a layout pass and hides it from autofill, holding the layout
 * only weakly.
 */
package productlist

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import ui.hideFromAutofill
import java.lang.ref.WeakReference

/**
 * Requests focus on the layout once it has been laid out
 * */
class ContainerFocusListener(productListFragment: ConstraintLayout) : ViewTreeObserver.OnGlobalLayoutListener {

    private val layoutRef = WeakReference(productListFragment)

    override fun onGlobalLayout() {
        layoutRef.get()?.apply {
            // Unregisters itself first, so focus is requested only once and not on every later
            // layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this@ContainerFocusListener)
            requestFocus()
            hideFromAutofill(this)
        }
    }
}
