/*
 * Maps a GroupedModel into a GroupedUiModel. When the first property block carries a background
 * image, the result is wrapped through toToggleButtonUiModel. Container properties become
 * alignments matched by index. Transition style, predicates and duration are read only when
 * transitionProperties is a TransitionModel, and children are mapped one by one with the same
 * dark-mode flag. Two property lists come out of this: groupedProperties keeps every background,
 * while the toggle-button list drops them so that the image reaches only the wrapper.
 */
package app.ui.model

import layout.model.GroupedModel
import layout.model.TransitionModel
import androidx.compose.ui.Alignment

internal fun GroupedModel.toGroupedUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
  // Each container property gives one alignment, in order. With no container properties, the
  // content falls back to a single TopStart alignment.
  val contentAlignments =
    containerProperties?.map { containerProperty ->
      StatelessStyleUiModel(
        toAlignment(containerProperty.arrangements.value, containerProperty.alignments.value)
      )
    }
      ?: listOf(StatelessStyleUiModel(Alignment.TopStart))

  val transitionProperty =
    (transitionProperties as? TransitionModel)?.style?.let { style ->
      toTransitionProperty(style.property, style.containerProperty)
    }
  val transitionPredicates =
    (transitionProperties as? TransitionModel)?.predicates?.map { it.toPredicate() }

  // Zero when transitionProperties is not a TransitionModel or its duration is null.
  val transitionDuration =
    (transitionProperties as? TransitionModel)?.duration ?: 0

  // Each block is paired with the container property at the same index, or with null when that
  // list is absent or shorter.
  val groupedProperties = properties?.mapIndexed { index, block ->
    toGroupedProperty(block, containerProperties?.getOrNull(index))
  }

  val backgroundImage = properties?.firstOrNull()?.value?.background

  // A background image is handed to the toggle button, so it is stripped from the item properties.
  val toggleButtonProperties = properties?.mapIndexed { index, block ->
    if (backgroundImage?.backgroundImage != null) {
      toGroupedProperty(
        block.copy(
          default = block.value.copy(
            background = null,
          )
        ),
        containerProperties?.getOrNull(index),
      )
    } else {
      toGroupedProperty(block, containerProperties?.getOrNull(index))
    }

  }



  val groupedUiModel = GroupedUiModel(
    properties = toggleButtonProperties,
    children = this.children.map { block -> block.toChildModel(isDarkModeEnabled) },
    contentAlignments = contentAlignments,
    viewableItems = settings.viewableItems,
    transitionUiModel = settings.transition.toTransitionUiModel(),
    groupedProperties = groupedProperties,
    transitionProperty = transitionProperty,
    transitionPredicates = transitionPredicates,
    transitionDuration = transitionDuration,
  )





  // If the image check passes, properties has at least one element, so toggleButtonProperties is
  // non-null and index 0 exists. If the wrapper returns null, the plain grouped model is returned.
  return if (properties != null && backgroundImage?.backgroundImage != null) {
    groupedUiModel.toToggleButtonUiModel(
      modifierPropertiesUiModel = toggleButtonProperties!![0].default,
      backgroundPropertiesModel = backgroundImage,
      transitionProperty = transitionProperty,
      transitionPredicates = transitionPredicates,
      transitionDuration = transitionDuration,
      isDarkModeEnabled = isDarkModeEnabled,
    ) ?: groupedUiModel
  } else {
    groupedUiModel
  }
}
