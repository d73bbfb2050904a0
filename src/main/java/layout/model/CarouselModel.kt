/*
 * Describes a carousel group. Unlike the bottom sheet, row and element models, it uses stateless
 * styling blocks, requires settings and overrides children from GroupModel.
 */
package layout.model

data class CarouselModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesStateless>?,
    val settings: CarouselSettingsModel,
    val transitionProperties: TransitionProperties?,
    override val children: List<ComponentModel>,
) : GroupModel()
