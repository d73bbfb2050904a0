package app.ui.model

import androidx.compose.ui.Alignment

/**
 * Holds a grouped container as a SlideContainer: the property list handed to the toggle button,
 * the unmodified groupedProperties, per-index alignments, mapped children, viewable item counts,
 * and transition style, predicates and duration.
 */
data class GroupedUiModel(
  override val properties: List<StatelessStyleUiModel<TransitionProperty>>?,
  override val children: List<ToggleButtonChild>,
  val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
  override val viewableItems: List<Int>,
  val transitionUiModel: FadeTransitionUiModel,
  val groupedProperties: List<StatelessStyleUiModel<TransitionProperty>>?,
  val transitionProperty: TransitionProperty?,
  val transitionPredicates: List<TransitionPredicate>?,
  val transitionDuration: Int,
) : SlideContainer
