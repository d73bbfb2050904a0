/*
 * Converts a layout CarouselModel into UI models. Style properties, container properties, settings
 * and transition data are each mapped separately and then combined into a CarouselUiModel. When
 * the first style has a background image, that carousel is wrapped by toToggleButtonUiModel, which
 * receives the same transition values.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import layout.model.BackgroundPropertiesModel
import layout.model.CarouselModel
import layout.model.Dimension
import layout.model.TransitionModel

fun CarouselModel.toUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
    // Each style is converted without its dimension and paired with the container properties at
    // the same index, so a style with no matching container entry gets null instead of an
    // out-of-range error.
    val uiProperties =
        properties?.mapIndexed { index, property ->
            property.map(property.value.copy(dimension = null))
                .toChild(containerProperties?.getOrNull(index))
        }

    // A transition is read only when transitionProperties is a TransitionModel; any other type
    // leaves these values null.
    val transitionProperty = (transitionProperties as? TransitionModel)
        ?.style
        ?.let { toTransitionProperty(it.property, it.containerProperty) }

    val transitionPredicate = (transitionProperties as? TransitionModel)
        ?.predicates
        ?.map { it.toPredicate() }

    // Either no TransitionModel or a null duration gives 0.
    val duration = (transitionProperties as? TransitionModel)
        ?.duration
        ?: 0

    // With no container properties, a single Top alignment is used and gaps stay null; entries
    // without gaps are dropped, so gaps can be shorter than the style list.
    val defaultLayoutUiModel = CarouselUiModel(
        properties = uiProperties,
        contentAlignments = containerProperties
            ?.map {
                StatelessStyleUiModel(toAlignment(it.alignments.value))
            }
                ?: listOf(StatelessStyleUiModel(Alignment.Top)),
        viewableItems = settings.viewableItems,
        peekThroughSize = settings.peekThroughSize.map { it.toPeekThroughSize() },
        gaps = containerProperties?.mapNotNull { model ->
            model.gaps?.value?.let { StatelessStyleUiModel(Dp(it)) }
        },
        children = children.map { it.toChildModel(isDarkModeEnabled) },
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicate,
        transitionDuration = duration
    )
    // A background image on the first style wraps the carousel; otherwise the plain carousel is used
    return properties?.firstOrNull()?.value?.background?.backgroundImage
        ?.let {
            // This branch runs only when properties has a first element, so uiProperties is
            // non-null and has an index 0.
            defaultLayoutUiModel.toToggleButtonUiModel(
                modifierPropertiesUiModel = uiProperties!![0].default,
                backgroundPropertiesModel = properties?.firstOrNull()?.value?.background as BackgroundPropertiesModel,
                transitionProperty = transitionProperty,
                transitionPredicates = transitionPredicate,
                transitionDuration = duration,
                isDarkModeEnabled = isDarkModeEnabled
            )
        }
        ?: defaultLayoutUiModel
}

/**
 * Maps the layout Fixed and Weight dimensions to the UI Fixed and Weighted ones, keeping the value
 * unchanged.
 */
private fun Dimension.toPeekThroughSize(): app.ui.model.Dimension = when (this) {
    is Dimension.Fixed -> app.ui.model.Dimension.Fixed(this.value)
    is Dimension.Weight -> app.ui.model.Dimension.Weighted(this.value)
}
