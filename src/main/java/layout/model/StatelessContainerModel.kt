/*
 * Neither a component nor a data class; containerProperties is required, and there is no order
 * field.
 */
package layout.model

class StatelessContainerModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    val breakpoints: Map<ScreenType, Int>?,
    val containerProperties: List<ContainerPropertiesStateless>,
    val children: List<ComponentModel>,
)
