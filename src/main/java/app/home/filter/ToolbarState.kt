/*
 * Holds the toolbar's title, a count and a label, which default to empty or zero.
 */
package app.home.filter

data class ToolbarState(
    val title: String = "",
    val count: Int = 0,
    val label: String = ""
)
