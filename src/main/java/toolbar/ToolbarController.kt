/*
 * Sets up a fragment's toolbar with its title, brand style, title font, flat elevation and back
 * navigation, then cleans up with the fragment's lifecycle. setup must run before any lifecycle
 * event reaches onStateChanged, because it assigns the lateinit toolbar and registers this
 * observer. A back press pops the nav stack, or dismisses the enclosing bottom sheet when nothing
 * was popped. On ON_DESTROY the click listener is cleared and the observer is removed.
 */
package toolbar

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.common.ui.toolbar.GapToolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.setupToolbar
import ui.styleToolbar

internal class ToolbarController : LifecycleEventObserver {
    private lateinit var toolbar: GapToolbar

    /**
     * The brand is resolved on first use and then reused for styling and the font check.
     */
    private val environmentConfig by lazy { AppConfig.BrandConfigCompanion.instance().brand() }

    private fun dismissBottomSheet(fragment: Fragment, view: View) {
        // The bottom sheet is dismissed only when popBackStack() returns false. The grandparent must be a
        // BottomSheetDialogFragment, or the cast throws.
        if (!fragment.findNavController().popBackStack()) {
            // The toolbar's fragment is hosted two levels inside the bottom sheet
            (fragment.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
    }

    fun setup(toolbar: GapToolbar, fragment: Fragment, toolbarTitle: String) {
        this.toolbar = toolbar
        fragment.lifecycle.addObserver(this)
        fragment.setupToolbar(
            toolbar,
            toolbarTitle
        )
        fragment.styleToolbar(
            toolbar,
            environmentConfig.toolbarStyle()
        )
        // The alternate title font is enabled only when the brand is BananaRepublic.
        toolbar.setToolbarTitleFont(
            environmentConfig == Brand.BananaRepublic
        )
        toolbar.setNavigationOnClickListener { view ->
            dismissBottomSheet(fragment, view)
        }
        toolbar.setElevation(0f)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Clearing the listener drops the lambda that holds the fragment, and removing the
                // observer stops further events.
                toolbar.setNavigationOnClickListener(null)
                source.lifecycle.removeObserver(this)
            }
            else -> {
                // ignore other events
            }
        }
    }
}
