/*
 * Focuses the toolbar binding's header container once after a layout pass and hides that container
 * from autofill.
 */
package productlist

import android.view.ViewTreeObserver
import ui.hideFromAutofill
import com.valvirex.bronga.databinding.ToolbarProductListDarkBinding
import java.lang.ref.WeakReference

/**
 * Requests focus on the toolbar header once it has been laid out
 * */
class ToolbarFocusListener(toolbar: ToolbarProductListDarkBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The weak reference lets the binding be collected while this listener is still registered,
     * and onGlobalLayout then does nothing.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onGlobalLayout() {
        toolbarRef.get()?.apply {
            containerHeader.viewTreeObserver.removeOnGlobalLayoutListener(this@ToolbarFocusListener)
            containerHeader.requestFocus()
            hideFromAutofill(containerHeader)
        }
    }
}
