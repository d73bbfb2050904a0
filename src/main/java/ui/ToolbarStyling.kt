package ui

import androidx.fragment.app.Fragment
import com.valvirex.common.ui.toolbar.GapToolbar

/** The two looks a GapToolbar has: the theme's default one and the alternate (alt background and title). */
enum class ToolbarStyle { DEFAULT, ALT }

/** Applies [style] to the fragment's toolbar; the default look is the one GapToolbar starts with. */
fun Fragment.styleToolbar(toolbar: GapToolbar, style: ToolbarStyle) {
    if (style == ToolbarStyle.ALT) {
        toolbar.applyAltStyle()
    }
}
