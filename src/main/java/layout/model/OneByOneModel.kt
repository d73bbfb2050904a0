/*
 * Group component holding its children, stateless general and container styling, optional
 * transition properties, and a required transition spec.
 */
package layout.model

data class OneByOneModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesStateless>?,
    val transitionProperties: TransitionProperties?,
    val transition: TransitionSpec,
    override val children: List<ComponentModel>,
) : GroupModel()
