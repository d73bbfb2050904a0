/*
 * Converts a BottomSheetModel into a BottomSheetUiModel by resolving colors and URLs for the
 * current light or dark mode and filling defaults wherever source data is missing. Property
 * entries are paired by index with containerProperties. Backdrop, border radius, background image
 * and color come only from the first entry of their lists. Transition fields are read only when
 * transitionProperties is a TransitionModel.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import layout.model.BottomSheetModel
import layout.model.TransitionModel
import layout.model.resolveColor
import layout.model.resolveUrl

fun BottomSheetModel.toBottomSheetUiModel(
    isDarkModeEnabled: Boolean,
): BottomSheetUiModel {
    // Each entry is paired with the containerProperties entry at the same index, and getOrNull
    // gives null past its end: three properties and one container entry leave indices 1 and 2 with
    // null styles. The result is null when properties is null.
    val properties = this.properties?.mapIndexed { index, resolvableSpecs ->
        val resolvedRStyles = this.containerProperties?.getOrNull(index)
        resolvableSpecs.toPropertyBlock(resolvedRStyles)
    }
    // Only the default state of the first backdrop background entry is used, and any missing step
    // yields Color.Unspecified.
    val backDropBackgroundColor = this.bottomSheetWrapper?.background?.getOrNull(0)?.default?.backgroundColor?.resolveColor(isDarkModeEnabled)
        ?.toColor() ?: Color.Unspecified
    // Taken from the first container entry only and cut to a whole number by toInt; it is null if
    // any step is absent.
    val borderRadius =
        this.containerProperties?.firstOrNull()?.borderPropertiesModel?.borderRadius?.toInt()
    val allowBackdropToClose = this.settings?.allowBackdropToClose ?: false
    val children = this.children.map { resolvableChild ->
        resolvableChild.toChildModel(isDarkModeEnabled)
    }
    // Image scale falls back to Fit and alignment to TopStart when the source omits them.
    val backgroundImageUiModel =
        this.properties?.firstOrNull()?.default?.background?.backgroundImage?.let { backgroundImageModel ->
            ImageUiModel(
                null,
                url = backgroundImageModel.url.resolveUrl(isDarkModeEnabled),
                scale = backgroundImageModel.scaleType?.toBackground()
                    ?: ContentScale.Fit,
                alignment = backgroundImageModel.position?.toAlignment() ?: Alignment.TopStart
            )
        }
    // The Transparent fallback means backgroundColor is never null here, even though its declared
    // type allows null.
    val backGroundColor =
        this.properties?.firstOrNull()?.default?.background?.backgroundColor?.resolveColor(
            isDarkModeEnabled
        )?.toColor() ?: Color.Transparent

    val backgroundColor: Color? = backGroundColor
    // There is one overflow value per container entry; a null or empty containerProperties gives
    // the single value Auto.
    val overFlow =
        this.containerProperties?.map { it.overflow.toOverflow() }
            ?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto)

    // If transitionProperties is not a TransitionModel, the property and predicates stay null and
    // the duration becomes 0.
    val onStyle = (transitionProperties as? TransitionModel)?.style
    val transitionProperty = onStyle?.let {
        toTransitionProperty(
            transitionProperty = onStyle.property,
            containerProperty = onStyle.containerProperty,
        )
    }


    val transitionPredicates =
        (transitionProperties as? TransitionModel)?.predicates?.map { predicateModel ->
            predicateModel.toPredicate()

        }

    val transitionDuration = (transitionProperties as? TransitionModel)?.duration

    return BottomSheetUiModel(
        properties = properties,
        backDropBackgroundColor = backDropBackgroundColor,
        borderRadius = borderRadius,
        allowBackdropToClose = allowBackdropToClose,
        children = children,
        backgroundImageUiModel = backgroundImageUiModel,
        backgroundColor = backgroundColor,
        overflow = overFlow,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration ?: 0
    )
}
