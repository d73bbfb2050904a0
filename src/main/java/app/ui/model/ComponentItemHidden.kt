package app.ui.model

import androidx.compose.ui.Alignment

/**
 * A one-by-one layout's UI model: its children are shown one at a time, each fading in as the
 * previous one fades out (transition); overflow lists how many children are in view at once.
 */
data class ComponentItemHidden(
    override val properties: List<StatelessStyleUiModel<TransitionProperty>>?,
    override val children: List<ToggleButtonChild>,
    val overflow: List<Int>,
    val containerAlignment: List<StatelessStyleUiModel<Alignment>>,
    val transition: FadeTransitionUiModel,
    val transitionProperties: List<StatelessStyleUiModel<TransitionProperty>>?,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int,
) : SlideContainer {
    override val viewableItems: List<Int> get() = overflow
    // The names the one-by-one composable reads its transition, styles and alignment by.
    val style: FadeTransitionUiModel get() = transition
    val baseProperties: TransitionProperty? get() = transitionProperty
    val conditionalStyles: List<TransitionPredicate>? get() = transitionPredicates
    val currentProperties: List<StatelessStyleUiModel<TransitionProperty>>? get() = transitionProperties
    val offset: Int get() = transitionDuration
    val alignment: List<StatelessStyleUiModel<Alignment>> get() = containerAlignment
}
