/*
 * A column component: its order, optional breakpoints, property and container blocks, transition,
 * and the child components nested inside it.
 */
package layout.model

data class ColumnModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val transitionProperties: TransitionProperties?,
    val children: List<ComponentModel>,
) : ComponentModel()
