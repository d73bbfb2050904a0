/*
 * Describes a conditional component with predicates, optional per-state properties, children, a
 * transition and an accessibility hide mode.
 */
package layout.model

internal data class WhenModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel?>>? = null,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val predicates: List<Condition>,
    val children: List<ComponentModel> = emptyList(),
    val transition: WhenTransition?,
    val hide: AccessibilityMode?
) : ComponentModel()
