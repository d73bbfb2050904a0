/*
 * Describes a row component with optional styling, container and transition lists, a required
 * groupDescendants flag and its child components.
 */
package layout.model

data class RowModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesModel>?,
    val transitionProperties: TransitionProperties?,
    val children: List<ComponentModel>,
) : ComponentModel() {
}
