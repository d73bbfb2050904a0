/*
 * Maps a row's layout model onto a row UI model, turning justification and alignment enums into
 * Compose arrangements and alignments for each interaction state. toLayoutComponent reads the
 * transition settings, builds arrangement, alignment and overflow lists from the container
 * properties, maps the children and converts the property blocks. When the first block's default
 * background has an image, it first tries a toggle-button model with the backgrounds removed from
 * the blocks, and returns the plain row only if that yields null.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import layout.model.BackgroundPropertiesModel
import layout.model.BasicStateBlockModel
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.RowModel
import layout.model.TransitionModel

/**
 * With a gap, the spacing is cut to whole dp, so 12.7 gives 12.dp, and the justification becomes
 * the alignment inside spacedBy; without a gap the plain arrangement is returned.
 */
fun toArrangement(flexJustificationModel: ItemStyle, gap: Float?): Arrangement.Horizontal {
    return if (gap != null) {
        val dp = gap.toInt().dp
        val alignment = when (flexJustificationModel) {
            ItemStyle.ItemStyleC -> Alignment.CenterHorizontally
            ItemStyle.ItemStyleA -> Alignment.End
            ItemStyle.ItemStyleB -> Alignment.Start
        }
        Arrangement.spacedBy(dp, alignment)
    } else {
        when (flexJustificationModel) {
            ItemStyle.ItemStyleC -> Arrangement.Center
            ItemStyle.ItemStyleA -> Arrangement.End
            ItemStyle.ItemStyleB -> Arrangement.Start
        }
    }
}

/**
 * Any kind not listed falls back to CenterVertically, the same result as ItemKindC.
 */
fun toAlignment(flexJAlignmentModel: ItemKind): Alignment.Vertical {
    return when (flexJAlignmentModel) {
        ItemKind.ItemKindA -> Alignment.Bottom
        ItemKind.ItemKindC -> Alignment.CenterVertically
        ItemKind.ItemKindB -> Alignment.Top
        else -> Alignment.CenterVertically
    }
}

@Suppress("LongMethod")
fun RowModel.toLayoutComponent(
    isDarkModeEnabled: Boolean
): ToggleButtonChild {
    // If transitionProperties is not a TransitionModel, the property and predicates stay null and
    // the duration is 0.
    val transitionProperty = (transitionProperties as? TransitionModel)?.style?.let {
        toTransitionProperty(it.property, it.containerProperty)
    }
    val transitionPredicates = (transitionProperties as? TransitionModel)?.predicates?.map {
        it.toPredicate()
    }
    val transitionDuration = (transitionProperties as? TransitionModel)?.duration ?: 0

    // A null containerProperties gives one Start entry, while an entry with no arrangement falls
    // back to ItemStyleC and so maps to Center; an empty list stays empty.
    val arrangements = containerProperties?.map {
        toArrangementStateBlock(BasicStateBlockModel(it.arrangement ?: ItemStyle.ItemStyleC), it.gap?.let { gap -> BasicStateBlockModel(gap) })
    } ?: listOf(
        BasicStateBlockUiModel<Arrangement.Horizontal>(default = Arrangement.Start)
    )
    // Likewise, null gives a single Top entry, a missing alignment gives CenterVertically through
    // ItemKindC, and an empty list stays empty.
    val alignments = containerProperties?.map {
        toAlignmentStateBlock(BasicStateBlockModel(it.alignment ?: ItemKind.ItemKindC))
    } ?: listOf(
        BasicStateBlockUiModel<Alignment.Vertical>(default = Alignment.Top)
    )
    // Unlike the two lists above, both a null and an empty containerProperties end up as a single
    // Auto overflow.
    val overflows = containerProperties
        ?.map { it.overflow.toOverflow() }
        .orEmpty()
        .ifEmpty { listOf(Overflow.Auto) }

    val children = children.map {
        it.toChildModel(isDarkModeEnabled)
    }

    val backgroundColor: BackgroundPropertiesModel? = properties?.firstOrNull()?.`default`?.background

    // Only the first block's default state decides this path, and reaching it means properties is
    // non-empty, so newProperties[0] below exists.
    if (properties != null && backgroundColor?.backgroundImage != null) {
        // The background is handed over separately, so the blocks of the row lose it
        val newProperties = properties?.mapIndexed { index, basicStateBlockModel ->
            val newBasicStateBlockModel = basicStateBlockModel.copy(
                default = basicStateBlockModel.`default`?.copy(background = null),
                pressed = basicStateBlockModel.pressed?.copy(background = null),
                hovered = basicStateBlockModel.hovered?.copy(background = null),
                focussed = basicStateBlockModel.focussed?.copy(background = null),
                disabled = basicStateBlockModel.disabled?.copy(background = null)
            )
            // Each block is paired with the container property at the same index, or with null
            // when there are fewer container properties than blocks.
            newBasicStateBlockModel.toPropertyBlock(containerProperties?.getOrNull(index))
        }

        val containerUiModel = RowUiModel(
            properties = newProperties,
            horizontalArrangements = arrangements,
            verticalAlignments = alignments,
            overflow = overflows,
            groupDescendants = groupDescendants,
            children = children,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration
        )

        // The cast cannot fail, because the branch condition already required this background to
        // be non-null.
        val backgroundProperties = properties?.firstOrNull()?.`default`?.background as BackgroundPropertiesModel

        // The stripped first default block is passed together with the original background, so the
        // image reaches the model apart from the row's own blocks.
        val imageUiModel = containerUiModel.toToggleButtonUiModel(
            newProperties!![0].default,
            backgroundProperties,
            transitionProperty,
            transitionPredicates,
            transitionDuration,
            isDarkModeEnabled
        )
        // A null result falls through to the plain row below, which is built from the unstripped
        // properties and so keeps the background.
        if (imageUiModel != null) {
            return imageUiModel
        }
    }

    val basicStateBlockUiModel = properties?.mapIndexed { index, it ->
        it.toPropertyBlock(containerProperties?.getOrNull(index))
    }
    return RowUiModel(
        properties = basicStateBlockUiModel,
        horizontalArrangements = arrangements,
        verticalAlignments = alignments,
        overflow = overflows,
        groupDescendants = groupDescendants,
        children = children,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration
    )
}

/**
 * Only the default falls back, to ItemStyleC. Each other state is set only when the arrangement
 * has it, and it takes the gap of that same state with no fallback, so a pressed ItemStyleA with
 * only a default gap of 8 gives plain End.
 */
fun toArrangementStateBlock(
    arrangements: BasicStateBlockModel<ItemStyle>,
    gap: BasicStateBlockModel<Float>?
): BasicStateBlockUiModel<Arrangement.Horizontal> {
    val defaultValue = toArrangement(arrangements.`default` ?: ItemStyle.ItemStyleC, gap?.`default`)
    val pressedValue = arrangements.pressed?.let { toArrangement(it, gap?.pressed) }
    val hoveredValue = arrangements.hovered?.let { toArrangement(it, gap?.hovered) }
    val focussedValue = arrangements.focussed?.let { toArrangement(it, gap?.focussed) }
    val disabledValue = arrangements.disabled?.let { toArrangement(it, gap?.disabled) }
    return BasicStateBlockUiModel(
        default = defaultValue,
        pressed = pressedValue,
        hovered = hoveredValue,
        focussed = focussedValue,
        disabled = disabledValue
    )
}

/**
 * The default falls back to ItemKindC, which gives CenterVertically, and the other states stay
 * null unless given.
 */
fun toAlignmentStateBlock(alignments: BasicStateBlockModel<ItemKind>): BasicStateBlockUiModel<Alignment.Vertical> {
    val defaultValue = toAlignment(alignments.`default` ?: ItemKind.ItemKindC)
    val pressedValue = alignments.pressed?.let { toAlignment(it) }
    val hoveredValue = alignments.hovered?.let { toAlignment(it) }
    val focussedValue = alignments.focussed?.let { toAlignment(it) }
    val disabledValue = alignments.disabled?.let { toAlignment(it) }
    return BasicStateBlockUiModel(
        default = defaultValue,
        pressed = pressedValue,
        hovered = hoveredValue,
        focussed = focussedValue,
        disabled = disabledValue
    )
}
