/*
 * Converts a ZStackModel into a BoxUiModel, or into the result of toToggleButtonUiModel when the
 * first style's default state has a background image, and maps style and kind pairs to Compose
 * alignments. toColumnLayout gathers the transition data, the per-container alignments and
 * overflow values, and the mapped children, then picks which model to return. resolveAlignment is
 * the lookup that both toColumnLayout and resolveAlignments use; resolveAlignments calls it once
 * for each interaction state.
 */
package app.ui.model

import layout.model.BasicStateBlockModel
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.TransitionModel
import layout.model.ZStackModel
import androidx.compose.ui.Alignment

internal fun ZStackModel.toColumnLayout(isDarkModeEnabled: Boolean): BoxUiModel {
    // A transitionProperties value of any other type counts as absent, so the property and
    // predicates stay null and the duration becomes 0.
    val transitionModel = transitionProperties as? TransitionModel
    val style = transitionModel?.style
    val firstTransitionProperty = if (style != null) {
        style.property.toTransitionProperty(style.containerProperty)
    } else {
        null
    }
    val transitionPredicates = transitionModel?.predicates?.map {
        it.toPredicate()
    }
    val transitionDuration = transitionModel?.duration ?: 0

    // Without container properties, a single entry of Alignment.TopStart is used; that is what
    // resolveAlignment(null, null) returns.
    val verticalArrangements = containerProperties
        ?.map {
            // Each entry passes the container's arrangement as the first argument and its
            // alignment as the second. Only a null list takes the fallback below, so an empty list
            // gives an empty result.
            BasicStateBlockUiModel(resolveAlignment(it.arrangement, it.alignment))
        }
        ?: listOf(
            BasicStateBlockUiModel(Alignment.TopStart)
        )

    // Here an empty result also takes the fallback, so this list always holds at least one entry.
    val horizontalAlignments = containerProperties
        ?.map {
            it.overflow.toOverflow()
        }
        ?.takeUnless { it.isEmpty() }
        ?: listOf(
            Overflow.Auto
        )

    val groupDescendants = groupDescendants

    val children = children.map { it.toChildModel(isDarkModeEnabled) }

    // Only the default state of the first style is checked, and a background without an image
    // takes the plain path at the end.
    val background = properties?.firstOrNull()?.default?.background
    if (background != null && background.backgroundImage != null) {
        // The copied styles drop their background; the first one is handed on separately below.
        val properties =
            properties?.mapIndexed { index, property ->
                property
                    .copy(
                        default = property.default?.copy(background = null),
                        pressed = property.pressed?.copy(background = null),
                        hovered = property.hovered?.copy(background = null),
                        focussed = property.focussed?.copy(background = null),
                        disabled = property.disabled?.copy(background = null)
                    )
                    .toBasicStateBlockUiModel(containerProperties?.getOrNull(index))
            }
        // Here properties is the stripped list, which is non-null with at least one entry because
        // the background came from its first element. Style entries are paired with container
        // properties by index, and an index with no container entry gets null. A null from
        // toToggleButtonUiModel falls through to the return below, which converts the styles again
        // with their backgrounds kept.
        BoxUiModel(
            properties,
            verticalArrangements,
            horizontalAlignments,
            groupDescendants,
            children,
            firstTransitionProperty,
            transitionPredicates,
            transitionDuration
        ).toToggleButtonUiModel(
            properties!![0].default,
            background,
            firstTransitionProperty,
            transitionPredicates,
            transitionDuration,
            isDarkModeEnabled
        )?.let { return it }
    }
    return BoxUiModel(
        properties?.mapIndexed { index, property ->
            property.toBasicStateBlockUiModel(containerProperties?.getOrNull(index))
        },
        verticalArrangements,
        horizontalAlignments,
        groupDescendants,
        children,
        firstTransitionProperty,
        transitionPredicates,
        transitionDuration
    )
}

fun resolveAlignment(
    horizontalAlignment: ItemStyle?,
    verticalAlignment: ItemKind?
): Alignment {
    // A missing kind counts as ItemKindC, so (ItemStyleB, null) gives TopEnd and (null, null)
    // gives TopStart.
    val verticalAlignment = verticalAlignment ?: ItemKind.ItemKindC
    // The style picks the column: ItemStyleA gives centre, ItemStyleB gives end, and anything
    // else, including null, gives start. The kind then picks the row: ItemKindB gives bottom,
    // ItemKindC gives top, and ItemKindA or ItemKindD gives centre.
    return when (horizontalAlignment) {
        ItemStyle.ItemStyleA -> {
            when (verticalAlignment) {
                ItemKind.ItemKindB -> {
                    Alignment.BottomCenter
                }

                ItemKind.ItemKindC -> {
                    Alignment.TopCenter
                }

                ItemKind.ItemKindA, ItemKind.ItemKindD -> {
                    Alignment.Center
                }
            }
        }

        ItemStyle.ItemStyleB -> {
            when (verticalAlignment) {
                ItemKind.ItemKindB -> {
                    Alignment.BottomEnd
                }

                ItemKind.ItemKindC -> {
                    Alignment.TopEnd
                }

                ItemKind.ItemKindA, ItemKind.ItemKindD -> {
                    Alignment.CenterEnd
                }
            }
        }

        else -> {
            when (verticalAlignment) {
                ItemKind.ItemKindB -> {
                    Alignment.BottomStart
                }

                ItemKind.ItemKindC -> {
                    Alignment.TopStart
                }

                ItemKind.ItemKindA, ItemKind.ItemKindD -> {
                    Alignment.CenterStart
                }
            }
        }
    }
}

/**
 * Each state is resolved on its own, so a null only affects that state. For example, a pressed
 * state with both values null gives TopStart whatever the default state holds.
 */
fun resolveAlignments(horizontalAlignment: BasicStateBlockModel<ItemStyle>, verticalAlignment: BasicStateBlockModel<ItemKind>): BasicStateBlockUiModel<Alignment> {
    return BasicStateBlockUiModel(
        resolveAlignment(horizontalAlignment.default, verticalAlignment.default),
        resolveAlignment(horizontalAlignment.pressed, verticalAlignment.pressed),
        resolveAlignment(horizontalAlignment.hovered, verticalAlignment.hovered),
        resolveAlignment(horizontalAlignment.focussed, verticalAlignment.focussed),
        resolveAlignment(horizontalAlignment.disabled, verticalAlignment.disabled)
    )
}
