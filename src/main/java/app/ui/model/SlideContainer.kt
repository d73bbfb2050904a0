/*
 * Presents a property list UI model as slides with viewable indices.
 */
package app.ui.model

interface SlideContainer : PropertyListUiModel {
    val slides: List<ToggleButtonChild> get() = children
    val viewableIndices: List<Int> get() = viewableItems
}
