/*
 * Describes a group component built from stateless styling blocks, container properties, optional
 * transition properties, grouped settings and child components.
 */
package layout.model

internal data class GroupedModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesStateless>?,
    val transitionProperties: TransitionProperties?,
    val settings: GroupedSettingsModel,
    override val children: List<ComponentModel>
) : GroupModel()
