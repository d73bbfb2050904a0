/*
 * Overlay component with stateless styling, optional settings, wrapper and transition properties,
 * and children. It extends ComponentModel directly, so a match on GroupModel skips it.
 */
package layout.model

data class OverlayModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesStateless>?,
    val settings: OverlaySettings?,
    val transitionProperties: TransitionProperties?,
    val overlayWrapper: OverlayWrapper?,
    val children: List<ComponentModel>,
) : ComponentModel()
