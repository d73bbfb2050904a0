/*
 * Describes a bottom sheet component: optional styling, container and transition lists, optional
 * settings and wrapper, and the child components it holds.
 */
package layout.model

data class BottomSheetModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesModel>?,
    val settings: BottomSheetSettings?,
    val transitionProperties: TransitionProperties?,
    val bottomSheetWrapper: BottomSheetWrapper?,
    val children: List<ComponentModel>,
) : ComponentModel()
