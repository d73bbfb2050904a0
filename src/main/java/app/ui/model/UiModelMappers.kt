/*
 * Converts layout models into Compose UI models. toImageUiModel reads transition settings, alt
 * text and the dark-mode-resolved URL once. If the first state's default background holds a
 * background image, it tries to build a toggle-button model. Otherwise it builds a plain
 * ImageUiModel from the same values.
 */
package app.ui.model

import androidx.compose.ui.layout.ContentScale
import layout.model.AlignmentPosition
import layout.model.ImageModel
import layout.model.ScaleType
import layout.model.TransitionModel
import layout.model.resolveUrl
import androidx.compose.ui.Alignment

/**
 * The when has no else branch, so a new ScaleType value will not compile until it is mapped here.
 */
internal fun toScale(scaleType: ScaleType): ContentScale {
    return when (scaleType) {
        ScaleType.CenterCrop -> ContentScale.Crop
        ScaleType.FitCenter -> ContentScale.Fit
        ScaleType.Stretch -> ContentScale.FillBounds
    }
}

fun AlignmentPosition.toAlignment(): Alignment {
    return when (this) {
        AlignmentPosition.TopEnd -> Alignment.TopCenter
        AlignmentPosition.BottomEnd -> Alignment.Center
        AlignmentPosition.Top -> Alignment.BottomCenter
        AlignmentPosition.Center -> Alignment.CenterStart
        AlignmentPosition.TopStart -> Alignment.CenterEnd
        AlignmentPosition.Bottom -> Alignment.BottomStart
        AlignmentPosition.BottomStart -> Alignment.BottomEnd
        AlignmentPosition.End -> Alignment.TopStart
        AlignmentPosition.Start -> Alignment.TopEnd
    }
}

fun ImageModel.toImageUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
    // Any transitionProperties that is not a TransitionModel, null included, leaves the property
    // and predicates null and the duration 0.
    val imageTransitionModel = transitionProperties as? TransitionModel
    val imageTransitionStyle = imageTransitionModel?.style
    val transitionProperty = imageTransitionStyle?.let { toTransitionProperty(it.property, it.containerProperty) }
    val predicates = imageTransitionModel?.predicates
    val transitionPredicates =
        predicates?.let {
            it.map { predicate ->
                predicate.toPredicate()
            }
        }
    val transitionDuration = imageTransitionModel?.duration ?: 0
    // An alt made only of whitespace is treated as absent and passed on as null.
    val altText = alt?.ifBlank { null }
    val urlRef = url.resolveUrl(isDarkModeEnabled)
    val stateModels = properties
    val borderModels = borderPropertiesModels
    val backgroundImage = stateModels?.firstOrNull()?.default?.background
    // Taken only when the list has an entry whose default background sets backgroundImage. An
    // empty list makes firstOrNull null and goes straight to the plain model.
    if (stateModels != null && backgroundImage != null && backgroundImage.backgroundImage != null) {
        // The background is handed to the toggle-button model, so it is removed from every state here
        val defaultProperties =
            stateModels.mapIndexed { index, state ->
                val updatedState =
                    state.copy(
                        default = state.default?.copy(background = null),
                        pressed = state.pressed?.copy(background = null),
                        hovered = state.hovered?.copy(background = null),
                        focussed = state.focussed?.copy(background = null),
                        disabled = state.disabled?.copy(background = null),
                    )
                // Borders pair with states by position. A state past the end of the border list,
                // or a null list, gets no border.
                val borderModel = borderModels?.getOrNull(index)
                updatedState.toIconProperty(null, borderModel = borderModel)
            }
        val uiModel =
            ImageUiModel(
                properties = defaultProperties,
                url = urlRef,
                alt = altText,
                scale = toScale(scaleType),
                transitionProperty = transitionProperty,
                transitionPredicates = transitionPredicates,
                transitionDuration = transitionDuration,
            )
        val toggleButtonUiModel =
            uiModel.toToggleButtonUiModel(
                modifierPropertiesUiModel = defaultProperties[0].default,
                backgroundPropertiesModel = backgroundImage,
                transitionProperty = transitionProperty,
                transitionPredicates = transitionPredicates,
                transitionDuration = transitionDuration,
                isDarkModeEnabled = isDarkModeEnabled,
            )
        // When no toggle-button model comes back, the stripped properties are dropped and the
        // plain model below keeps the backgrounds.
        if (toggleButtonUiModel != null) {
            return toggleButtonUiModel
        }
    }
    // A null properties list yields null properties here, not an empty list.
    return ImageUiModel(
        properties = stateModels?.mapIndexed { index, source -> source.toIconProperty(null, borderModel = borderModels?.getOrNull(index)) },
        url = urlRef,
        alt = altText,
        scale = toScale(scaleType),
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration,
    )
}
