package app.toolbar

import com.valvirex.bronga.R

/**
 * Fragments implement this to set the toolbar title and navigation icon.
 */
interface ToolbarConfig {
    val titleRes: Int
    val iconRes: Int? get() = R.drawable.ic_toolbar_logo_with_home_icon
}
