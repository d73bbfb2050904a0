package app.ui.model

/**
 * A container that shows some of its children at a time: viewableItems holds, per breakpoint, how
 * many children are in view.
 */
interface PropertyListUiModel : Container {
    val children: List<ToggleButtonChild>
    val viewableItems: List<Int>
}
