/*
 * An immutable component model that holds state-based styles, per-item indicator styles and a
 * start position, and overrides ComponentModel's breakpoints and order.
 */
package layout.model

import content.TextContent

/**
 * Only order, indicator, indicatorItem, startPosition and accessibilityHidden are non-null; the
 * active and seen item styles may be absent.
 */
data class GroupedProperty(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val transitionProperties: TransitionProperties?,
    val indicator: TextContent,
    val indicatorItem: ProgressIndicatorItemStyleModel,
    val activeIndicatorItem: ProgressIndicatorItemStyleModel?,
    val seenIndicatorItem: ProgressIndicatorItemStyleModel?,
    val startPosition: Int,
    val accessibilityHidden: Boolean
) : ComponentModel() {

    /**
     * Replaces the generated data class text, labels the output ProgressIndicatorModel and lists
     * every field.
     */
    override fun toString(): String =
        "ProgressIndicatorModel(properties=$properties, breakpoints=$breakpoints, order=$order, " +
            "containerProperties=$containerProperties, transitionProperties=$transitionProperties, " +
            "indicator=$indicator, indicatorItem=$indicatorItem, activeIndicatorItem=$activeIndicatorItem, " +
            "seenIndicatorItem=$seenIndicatorItem, startPosition=$startPosition, " +
            "accessibilityHidden=$accessibilityHidden)"
}
