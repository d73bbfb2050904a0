/*
 * Converts an overlay layout model into an OverlayUiModel, resolving colors and image URLs for
 * light or dark mode. The public extension reads the overlay's property blocks, the wrapper's
 * first background and container entries, its settings and its transition, gives each a fixed
 * fallback, and passes all of them to one constructor call. The two private helpers pick the
 * overlay alignment: the transition helper's result wins, and the container helper runs only when
 * that result is null.
 */
package app.ui.model

import androidx.compose.ui.layout.ContentScale
import layout.model.GeneralPropertiesModel
import layout.model.Gravity
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.OverlayModel
import layout.model.StatelessStylingBlock
import layout.model.TransitionModel
import layout.model.resolveColor
import layout.model.resolveUrl
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

fun OverlayModel.toProgressControlUiModel(isDarkModeEnabled: Boolean): OverlayUiModel {
    // Pairs each property block with the container property at the same index; getOrNull passes
    // null when containerProperties is null or shorter, and the whole list is null when properties
    // is null.
    val childStyles = properties?.mapIndexed { index, block ->
        block.toChild(containerProperties?.getOrNull(index))
    }
    // The first property's own alignment takes precedence over the wrapper's container alignment.
    val transitionPosition = mapTransitionAlignment(properties?.firstOrNull())
    // The fallback reads only the first container entry of the wrapper, so any later entries never
    // affect alignment.
    val alignment = transitionPosition ?: mapContainerAlignment(
        overlayWrapper?.containerProperties?.getOrNull(0)?.alignments,
        overlayWrapper?.containerProperties?.getOrNull(0)?.arrangements
    )
    // A missing settings object or flag leaves the backdrop unable to close the overlay.
    val backdropDismissible = settings?.allowBackdropToClose ?: false
    val wrapperBackground = overlayWrapper?.background?.getOrNull(0)?.value?.backgroundImage

    // A URL model exists only when a light URL is present; the dark URL may still be null.
    val backdropUrl = wrapperBackground?.url?.light?.let {
        ThemeUrlUiModel(urlLight = it, urlDark = wrapperBackground?.url?.dark)
    }
    val backdropScale = wrapperBackground?.scaleType?.toBackground() ?: ContentScale.Fit
    val backdropAlignment = wrapperBackground?.position?.toAlignment() ?: Alignment.Center
    // Only the first background entry is read; with no color the result is Color.Unspecified, not
    // transparent.
    val backdropColor = overlayWrapper?.background?.getOrNull(0)?.value?.backgroundColor
        ?.resolveColor(isDarkModeEnabled)
        ?.toColor() ?: Color.Unspecified
    // Built exactly like childStyles but passed as properties, while childStyles goes to
    // overlayProperties.
    val buttonChildren = properties?.mapIndexed { index, block ->
        block.toChild(containerProperties?.getOrNull(index))
    }
    // Runs on every child, so children is never null, unlike the property-derived lists.
    val buttonStyles = children.map { it.toChildModel(isDarkModeEnabled) }
    // The artwork falls back to TopStart, whereas the backdrop image above falls back to Center.
    val artwork = properties?.firstOrNull()?.value?.background?.backgroundImage?.let { background ->
        ImageUiModel(
            properties = null,
            url = background.url.resolveUrl(isDarkModeEnabled),
            scale = background.scaleType?.toBackground() ?: ContentScale.Fit,
            alignment = background.position?.toAlignment() ?: Alignment.TopStart
        )
    }
    val iconTint = properties?.firstOrNull()?.value?.background?.backgroundColor
        ?.resolveColor(isDarkModeEnabled)
        ?.toColor() ?: Color.Transparent
    // One entry per container property, for example two properties give two overflows; a null or
    // empty list becomes the single entry Overflow.Auto.
    val containerOverflows = containerProperties?.map {
        it.overflow?.value.toOverflow()
    }?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto)
    // A safe cast, so any other transition type leaves property and predicates null and the
    // duration at 0.
    val transition = transitionProperties as? TransitionModel
    val property = transition?.style?.let { style ->
        toTransitionProperty(style.property, style.containerProperty)
    }
    val predicates = transition?.predicates?.map { predicate ->
        predicate.toPredicate()
    }
    val duration = transition?.duration ?: 0
    // The foreground color is derived from the icon tint, which itself falls back to Color.Transparent.
    val labelColor = iconTint

    return OverlayUiModel(
        properties = buttonChildren,
        overlayAlignment = alignment,
        backdropImageUrl = backdropUrl,
        backdropImagePosition = backdropAlignment,
        backdropImageScale = backdropScale,
        allowBackdropToClose = backdropDismissible,
        backDropBackgroundColor = backdropColor,
        overlayProperties = childStyles,
        children = buttonStyles,
        backgroundImageUiModel = artwork,
        backgroundColor = labelColor,
        overflow = containerOverflows,
        transitionProperty = property,
        transitionPredicates = predicates,
        transitionDuration = duration
    )
}

// Combines the wrapper's vertical alignment with its horizontal arrangement; a missing arrangement
// counts as ItemStyle.Center when an alignment is set.
private fun mapContainerAlignment(
    wrapperVerticalAlignments: StatelessStylingBlock<ItemKind>?,
    wrapperHorizontalArrangements: StatelessStylingBlock<ItemStyle>?
): Alignment {
    // Example: ItemKindB with no arrangement takes ItemStyleA and gives BottomCenter; ItemKindD
    // ignores the arrangement and always gives Center.
    return when (wrapperVerticalAlignments?.value) {
        ItemKind.ItemKindA -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.ItemStyleA) {
            ItemStyle.ItemStyleA -> Alignment.Center
            ItemStyle.ItemStyleB -> Alignment.CenterEnd
            ItemStyle.ItemStyleC -> Alignment.CenterStart
        }
        ItemKind.ItemKindB -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.ItemStyleA) {
            ItemStyle.ItemStyleA -> Alignment.BottomCenter
            ItemStyle.ItemStyleB -> Alignment.BottomEnd
            ItemStyle.ItemStyleC -> Alignment.BottomStart
        }
        ItemKind.ItemKindC -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.ItemStyleA) {
            ItemStyle.ItemStyleA -> Alignment.TopCenter
            ItemStyle.ItemStyleB -> Alignment.TopEnd
            ItemStyle.ItemStyleC -> Alignment.TopStart
        }
        ItemKind.ItemKindD -> Alignment.Center
        // With no vertical alignment, a missing arrangement gives TopCenter instead of the default
        // applied in the branches above.
        null -> when (wrapperHorizontalArrangements?.value) {
            ItemStyle.ItemStyleA -> Alignment.Center
            ItemStyle.ItemStyleB -> Alignment.CenterEnd
            ItemStyle.ItemStyleC -> Alignment.CenterStart
            null -> Alignment.TopCenter
        }
    }
}

/**
 * Right or a missing value returns null, which makes the caller use the wrapper's container
 * alignment.
 */
private fun mapTransitionAlignment(properties: StatelessStylingBlock<GeneralPropertiesModel>?): Alignment? {
    return when (properties?.value?.childPropertiesModel?.horizontalAlignSelf) {
        Gravity.Top -> Alignment.Center
        Gravity.Bottom -> Alignment.BottomCenter
        Gravity.Left -> Alignment.TopCenter
        Gravity.Right, null -> null
    }
}
