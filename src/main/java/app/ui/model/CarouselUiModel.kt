package app.ui.model

/**
 * transitionDuration is 0 when the mapper gets no TransitionModel; properties and gaps may be
 * null.
 */
data class CarouselUiModel(
    override val properties: List<StatelessStyleUiModel<TransitionProperty>>?,
    override val children: List<ToggleButtonChild>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<o0.b_2.c_2>>,
    val peekThroughSize: List<Dimension>,
    val gaps: List<StatelessStyleUiModel<e1.h_2>>?,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StatefulStyleUiModel
