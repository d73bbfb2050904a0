package app.ui.model

import androidx.compose.ui.Alignment

/**
 * When toGroupedUiModel builds this, properties may have backgrounds removed, while
 * groupedProperties keeps them.
 */
data class GroupedUiModel(
  override val properties: List<GroupedProperty<TransitionProperty>>?,
  override val children: List<Distributed>,
  val contentAlignments: List<GroupedProperty<Alignment>>,
  override val viewableItems: List<Int>,
  val transitionUiModel: FadeTransitionUiModel,
  val groupedProperties: List<GroupedProperty<TransitionProperty>>?,
  val transitionProperty: TransitionProperty?,
  val transitionPredicates: List<TransitionPredicate>?,
  val transitionDuration: Int,
) : SlideContainer
