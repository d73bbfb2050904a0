package app.ui.model

import o0.b_2

/**
 * When toGroupedUiModel builds this, properties may have backgrounds removed, while
 * groupedProperties keeps them.
 */
data class GroupedUiModel(
  override val properties: List<GroupedProperty<TransitionProperty>>?,
  override val children: List<Distributed>,
  val contentAlignments: List<GroupedProperty<b_2>>,
  override val viewableItems: List<Int>,
  val transitionUiModel: TransitionUiModel,
  val groupedProperties: List<GroupedProperty<TransitionProperty>>?,
  val transitionProperty: TransitionProperty?,
  val transitionPredicates: List<TransitionPredicate>?,
  val transitionDuration: Int,
) : SlideContainer
