/*
 * Converts a OneByOneModel into a ToggleButtonChild for the UI layer. It first derives container
 * alignments and transition settings, which both outputs share, and then checks only the first
 * property for a background image. If one is present, it strips backgrounds from the item defaults
 * and asks ComponentMapper.toToggleButtonUiModel for a toggle-button model, passing the first
 * background separately. When there is no background, or that call returns null, it returns a
 * ComponentItemHidden built from the unmodified properties.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import layout.model.BackgroundPropertiesModel
import layout.model.OneByOneModel
import layout.model.TransitionModel

internal fun OneByOneModel.toOverlayUiModel(
    isDarkModeEnabled: Boolean
): ToggleButtonChild {
    // Build container alignments
    val containerAlignments = containerProperties?.map {
        // Each container entry merges its arrangement and alignment into one Alignment; a null
        // list yields a single TopStart entry, but an empty list stays empty.
        StatelessStyleUiModel(
            ComponentMapper.toAlignment(it.arrangements.value, it.alignments.value)
        )
    } ?: listOf(StatelessStyleUiModel(Alignment.TopStart))

    // Extract transition details
    val transitionPropertiesObj = transitionProperties as? TransitionModel
    val transitionProperty = transitionPropertiesObj?.style?.let {
        ItemFactory.createProperty(it.property, it.containerProperty)
    }
    val transitionPredicates = transitionPropertiesObj?.predicates?.map {
        it.toPredicate()
    }
    // A missing model or duration falls back to 0.
    val transitionDuration = transitionPropertiesObj?.duration ?: 0

    // Check whether the first item has a background image
    val firstItemValue = properties?.firstOrNull()?.value
    val hasBackground = firstItemValue?.background?.backgroundImage != null

    if (hasBackground) {
        // Each item's default becomes its value with the background removed; the container
        // property is paired by index and is null past the end of containerProperties.
        val modifiedProperties = properties?.mapIndexed { i, n ->
            ItemFactory.createItem(
                item = n.copy(default = n.value.copy(background = null)),
                containerProperty = containerProperties?.getOrNull(i)
            )
        }
        val transitionModel = TransitionMappers.toTransitionUiModel(transition)
        val propertiesList = properties?.mapIndexed { i, n ->
            ItemFactory.createItem(
                item = n,
                containerProperty = containerProperties?.getOrNull(i)
            )
        }

        val componentItem = ComponentItemHidden(
            properties = modifiedProperties,
            children = children.map {
                ItemFactory.createComponent(
                    component = it,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            },
            overflow = listOf(1),
            containerAlignment = containerAlignments,
            transition = transitionModel,
            transitionProperties = propertiesList,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration
        )

        // A null result skips the return and falls through to the plain ComponentItemHidden path
        // below.
        ComponentMapper.toToggleButtonUiModel(
            item = componentItem,
            firstProperty = modifiedProperties!![0].default,
            nestedBgState = properties?.firstOrNull()?.value?.background as BackgroundPropertiesModel,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
            isDarkModeEnabled = isDarkModeEnabled
        )?.let {
            return it
        }
    }
    // Unlike the background path, these items keep their original defaults, backgrounds included.
    val overlayProperties = properties?.mapIndexed { i, n ->
        ItemFactory.createItem(
            item = n,
            containerProperty = containerProperties?.getOrNull(i)
        )
    }
    val propertiesList = properties?.mapIndexed { i, n ->
        ItemFactory.createItem(
            item = n,
            containerProperty = containerProperties?.getOrNull(i)
        )
    }
    val transitionModel = TransitionMappers.toTransitionUiModel(transition)
    // Reached when there is no first-item background image or when the toggle-button mapping
    // returned null.
    return ComponentItemHidden(
        properties = overlayProperties,
        children = children.map {
            ItemFactory.createComponent(
                component = it,
                isDarkModeEnabled = isDarkModeEnabled
            )
        },
        overflow = listOf(1),
        containerAlignment = containerAlignments,
        transition = transitionModel,
        transitionProperties = propertiesList,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration
    )

}
