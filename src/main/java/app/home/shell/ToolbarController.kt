/*
 * Drives a bound Toolbar and its title view through the ToolbarView contract; bindToolbar must run
 * first, and until then the show, hide and title calls do nothing.
 */
package app.home.shell

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valvirex.bronga.R
import app.ui.hide
import app.ui.show

class ToolbarController : ToolbarView {

    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView

    override fun showNavigation() {
        if (::toolbar.isInitialized) {
            toolbar.show()
        }
    }

    override fun hideNavigation() {
        if (::toolbar.isInitialized) {
            toolbar.hide()
        }
    }

    fun bindToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        // The title view is looked up inside the bound toolbar, so the toolbar layout must contain
        // R.id.title.
        titleView = toolbar.findViewById(R.id.title)
    }

    /**
     * Needs bindToolbar to have run, because toolbar is read here with no initialization check.
     */
    override fun setNavigationIcon(iconRes: Int?) {
        if (iconRes != null) {
            toolbar.setNavigationIcon(iconRes)
        } else {
            toolbar.setNavigationIcon(null)
        }
    }

    override fun setTitle(titleRes: Int) {
        if (!::titleView.isInitialized || !::toolbar.isInitialized) return

        titleView.clearFocus()
        titleView.text = toolbar.context.getString(titleRes)
        titleView.requestFocus()
    }
}
