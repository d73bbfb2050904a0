/*
 * Describes a layered stack component with per-state properties, container and transition
 * properties, a groupDescendants flag and child components.
 */
package layout.model

internal data class ZStackModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel?>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesModel>?,
    val transitionProperties: TransitionProperties?,
    val children: List<ComponentModel>
) : ComponentModel()
