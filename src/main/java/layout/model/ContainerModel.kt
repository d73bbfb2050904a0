/*
 * Bundles state-keyed properties, breakpoints, container settings and children; unlike the
 * component types, it extends no base class.
 */
package layout.model

class ContainerModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    val breakpoints: Map<ScreenType, Int>?,
    val containerProperties: List<ContainerPropertiesBlockState>,
    val children: List<ComponentModel>,
)
