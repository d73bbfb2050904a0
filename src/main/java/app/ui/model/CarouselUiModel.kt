/*
 * Holds the render-ready state of a carousel, with per-style lists for properties, alignments and
 * gaps, plus one transition setup shared by every style.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * The mapper sets transitionDuration to 0 when no TransitionModel or duration is present.
 */
data class CarouselUiModel(
    override val properties: List<StatelessStyleUiModel<TransitionProperty>>?,
    override val children: List<ToggleButtonChild>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment.Vertical>>,
    val peekThroughSize: List<Dimension>,
    val gaps: List<StatelessStyleUiModel<Dp>>?,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : SlideContainer
