package app.ui.model

import K0.k_2
import layout.model.GeneralPropertiesModel
import layout.model.Gravity
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.OverlayModel
import layout.model.StatelessStylingBlock
import layout.model.TransitionModel
import layout.model.resolveColor
import layout.model.resolveUrl
import o0.b_2
import v0.v0_2

/**
 * Builds the overlay UI model; isDarkModeEnabled selects between the light and dark variants
 * wherever a color or URL is resolved.
 */
fun OverlayModel.toProgressControlUiModel(isDarkModeEnabled: Boolean): OverlayUiModel {
    // Pairs each property with the container property at the same index; when containerProperties
    // is shorter or null, toChild receives null.
    val childStyles = properties?.mapIndexed { index, block ->
        block.toChild(containerProperties?.getOrNull(index))
    }
    // The first property's own alignment takes precedence over the wrapper's container alignment.
    val transitionPosition = mapTransitionAlignment(properties?.firstOrNull())
    val alignment = transitionPosition ?: mapContainerAlignment(
        overlayWrapper?.containerProperties?.getOrNull(0)?.alignments,
        overlayWrapper?.containerProperties?.getOrNull(0)?.arrangements
    )
    val backdropDismissible = settings?.allowBackdropToClose ?: false
    val wrapperBackground = overlayWrapper?.background?.getOrNull(0)?.value?.backgroundImage

    // The backdrop URL exists only when a light URL is set; the dark URL may still be null.
    val backdropUrl = wrapperBackground?.url?.light?.let {
        ThemeUrlUiModel(light = it, dark = wrapperBackground?.url?.dark)
    }
    val backdropScale = wrapperBackground?.scaleType?.toBackground() ?: k_2.a.d()
    val backdropAlignment = wrapperBackground?.position?.toAlignment() ?: b_2.a.e()
    val backdropColor = overlayWrapper?.background?.getOrNull(0)?.value?.backgroundColor
        ?.let { resolveColor(it, isDarkModeEnabled) }
        ?.parseColor() ?: v0_2.b.g()
    val buttonChildren = properties?.mapIndexed { index, block ->
        block.toChild(containerProperties?.getOrNull(index))
    }
    val buttonStyles = children.map { it.toDimensionModel(isDarkModeEnabled) }
    // Falls back to a different default alignment than the backdrop.
    val artwork = properties?.firstOrNull()?.value?.background?.backgroundImage?.let { background ->
        ImageUiModel(
            properties = null,
            url = resolveUrl(background.url, isDarkModeEnabled),
            scale = background.scaleType?.toBackground() ?: k_2.a.d(),
            alignment = background.position?.toAlignment() ?: b_2.a.o()
        )
    }
    val iconTint = properties?.firstOrNull()?.value?.background?.backgroundColor
        ?.let { resolveColor(it, isDarkModeEnabled) }
        ?.parseColor() ?: v0_2.b.f()
    // A null or empty list becomes a single Overflow.Auto, so this list always has at least one
    // entry.
    val containerOverflows = containerProperties?.map {
        it.overflow?.value.toOverflow()
    }?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto)
    // Any other type yields no property or predicates and a duration of 0.
    val transition = transitionProperties as? TransitionModel
    val property = transition?.style?.let { style ->
        toTransitionProperty(style.property, style.containerProperty)
    }
    val predicates = transition?.predicates?.map { predicate ->
        predicate.toTransitionPredicate()
    }
    val duration = transition?.duration ?: 0
    // The foreground color is derived from the icon tint, which itself falls back to v0_2.b.f().
    val labelColor = v0_2.i(iconTint)

    return OverlayUiModel(
        properties = buttonChildren,
        alignment = alignment,
        backdropUrl = backdropUrl,
        backdropAlignment = backdropAlignment,
        backdropScale = backdropScale,
        backdropDismissible = backdropDismissible,
        backgroundColor = backdropColor,
        children = childStyles,
        dimensions = buttonStyles,
        backgroundImage = artwork,
        foregroundColor = labelColor,
        containerOverflows = containerOverflows,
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
): b_2 {
    return when (wrapperVerticalAlignments?.value) {
        ItemKind.Center -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.Center) {
            ItemStyle.Center -> b_2.a.e()
            ItemStyle.End -> b_2.a.f()
            ItemStyle.Start -> b_2.a.h()
        }
        ItemKind.Bottom -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.Center) {
            ItemStyle.Center -> b_2.a.b()
            ItemStyle.End -> b_2.a.c()
            ItemStyle.Start -> b_2.a.d()
        }
        ItemKind.Top -> when (wrapperHorizontalArrangements?.value ?: ItemStyle.Center) {
            ItemStyle.Center -> b_2.a.m()
            ItemStyle.End -> b_2.a.n()
            ItemStyle.Start -> b_2.a.o()
        }
        // With no vertical alignment, an arrangement maps as in the Center case; with neither set,
        // the result matches Top with Center.
        null -> when (wrapperHorizontalArrangements?.value) {
            ItemStyle.Center -> b_2.a.e()
            ItemStyle.End -> b_2.a.f()
            ItemStyle.Start -> b_2.a.h()
            null -> b_2.a.m()
        }
    }
}

/**
 * Returns null when horizontalAlignSelf is unset, so the caller falls back to the wrapper's
 * container alignment.
 */
private fun mapTransitionAlignment(properties: StatelessStylingBlock<GeneralPropertiesModel>?): b_2? {
    return when (properties?.value?.childPropertiesModel?.horizontalAlignSelf) {
        Gravity.Top -> b_2.a.e()
        Gravity.Bottom -> b_2.a.b()
        Gravity.Left -> b_2.a.m()
        null -> null
    }
}
