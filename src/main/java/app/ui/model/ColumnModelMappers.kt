/*
 * Converts column layout models into Compose UI models. Per-state item styles and kinds become
 * vertical arrangements and horizontal alignments. The default state is always filled, and other
 * states stay null when unset. toLayoutModel combines these with per-item properties, children and
 * transition settings into a ColumnUiModel. When the first item's default background has an image,
 * it instead wraps that column in a toggle-button UI model.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import layout.model.BackgroundPropertiesModel
import layout.model.BasicStateBlockModel
import layout.model.ColumnModel
import layout.model.Condition
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.TransitionModel

/**
 * ItemKindA and ItemKindD both give horizontal centring.
 */
internal fun toFlexAlignment(flexAlignmentModel: ItemKind): Alignment.Horizontal = when (flexAlignmentModel) {
    ItemKind.ItemKindA -> Alignment.CenterHorizontally
    ItemKind.ItemKindB -> Alignment.End
    ItemKind.ItemKindC -> Alignment.Start
    ItemKind.ItemKindD -> Alignment.CenterHorizontally
}

/**
 * With a gap, items are spaced by the gap truncated to whole dp (8.7 gives 8.dp), and leftover
 * space is placed by the matching vertical alignment. Without a gap, the plain arrangement for the
 * style is used.
 */
internal fun toFlexArrangement(
    flexJustificationModel: ItemStyle,
    gap: Float?,
): Arrangement.Vertical = if (gap != null) {
    Arrangement.spacedBy(
        gap.toInt().dp,
        when (flexJustificationModel) {
            ItemStyle.ItemStyleA -> Alignment.CenterVertically
            ItemStyle.ItemStyleB -> Alignment.Bottom
            ItemStyle.ItemStyleC -> Alignment.Top
        },
    )
} else {
    when (flexJustificationModel) {
        ItemStyle.ItemStyleB -> Arrangement.Bottom
        ItemStyle.ItemStyleA -> Arrangement.Center
        ItemStyle.ItemStyleC -> Arrangement.Top
    }
}

/**
 * Each state's style is paired with the same state's gap, so a state without a gap gets no
 * spacing. The default state falls back to ItemStyleC (top), so it is never null.
 */
internal fun toArrangements(arrangements: BasicStateBlockModel<ItemStyle>, gap: BasicStateBlockModel<Float>?) = BasicStateBlockUiModel(
    `default` = toFlexArrangement(arrangements.default ?: ItemStyle.ItemStyleC, gap?.default),
    pressed = arrangements.pressed?.let { toFlexArrangement(it, gap?.pressed) },
    hovered = arrangements.hovered?.let { toFlexArrangement(it, gap?.hovered) },
    focussed = arrangements.focussed?.let { toFlexArrangement(it, gap?.focussed) },
    disabled = arrangements.disabled?.let { toFlexArrangement(it, gap?.disabled) },
)

/**
 * The default state falls back to ItemKindC, which gives start alignment.
 */
internal fun toAlignments(alignments: BasicStateBlockModel<ItemKind>) = BasicStateBlockUiModel(
    `default` = toFlexAlignment(alignments.default ?: ItemKind.ItemKindC),
    pressed = alignments.pressed?.let { toFlexAlignment(it) },
    hovered = alignments.hovered?.let { toFlexAlignment(it) },
    focussed = alignments.focussed?.let { toFlexAlignment(it) },
    disabled = alignments.disabled?.let { toFlexAlignment(it) },
)

internal fun ColumnModel.toLayoutModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
    // Transition settings are read only when transitionProperties is a TransitionModel; otherwise
    // property and predicates are null and duration is 0. Without a background image, items keep
    // their own backgrounds and the column is returned unwrapped, with the same fallbacks as
    // below.
    val transitionProperty = (transitionProperties as? TransitionModel)?.style?.let {
        it.property.toTransitionProperty(it.containerProperty)
    }
    val transitionPredicates = (transitionProperties as? TransitionModel)?.predicates?.map(Condition::toPredicate)
    val transitionDuration = (transitionProperties as? TransitionModel)?.duration ?: 0
    // With a background image on the first item, the items lose their own backgrounds
    // and the column is wrapped with the first item's background instead
    return properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // Each item is paired with the container properties at the same index; getOrNull yields
        // null when there are fewer container entries than items.
        val items = properties?.mapIndexed { index, f ->
            f.copy(
                `default` = f.default?.copy(background = null),
                pressed = f.pressed?.copy(background = null),
                hovered = f.hovered?.copy(background = null),
                focussed = f.focussed?.copy(background = null),
                disabled = f.disabled?.copy(background = null),
            ).toItemUiModel(
                containerProperties?.getOrNull(
                    index,
                ),
            )
        }

        // Only a null containerProperties falls back to a single top arrangement; an empty list
        // stays empty.
        val arrangements = containerProperties?.map { toArrangements(it.arrangements, it.gaps) }
            ?: listOf(BasicStateBlockUiModel(Arrangement.Top))
        val alignments = containerProperties?.map { toAlignments(it.alignments) }
            ?: listOf(BasicStateBlockUiModel(Alignment.Start))
        // Unlike arrangements, overflow also falls back to Auto for an empty containerProperties
        // list. Only each container's default overflow state is used.
        val overflow = containerProperties?.map { it.overflow?.default.toOverflow() }
            ?.ifEmpty { null }
            ?: listOf(Overflow.Auto)
        // Each child is converted with the same dark-mode flag as the column.
        val children = children.map { it.toChildModel(isDarkModeEnabled) }
        val initialLayout = ColumnUiModel(
            properties = items,
            verticalArrangements = arrangements,
            horizontalAlignments = alignments,
            overflow = overflow,
            groupDescendants = groupDescendants,
            children = children,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
        )

        // The wrapper takes the first item's background-stripped default modifiers plus its
        // original background. It repeats the transition settings so the wrapper animates like the
        // column.
        initialLayout.toToggleButtonUiModel(
            modifierPropertiesUiModel = items!![0].default,
            backgroundPropertiesModel = properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
            isDarkModeEnabled = isDarkModeEnabled,
        )
    } ?: ColumnUiModel(
        properties = properties?.mapIndexed { index, f ->
            f.toItemUiModel(
                containerProperties?.getOrNull(
                    index,
                ),
            )
        },
        verticalArrangements = containerProperties?.map { toArrangements(it.arrangements, it.gaps) }
            ?: listOf(BasicStateBlockUiModel(Arrangement.Top)),
        horizontalAlignments = containerProperties?.map { toAlignments(it.alignments) }
            ?: listOf(BasicStateBlockUiModel(Alignment.Start)),
        overflow = containerProperties?.map { it.overflow?.default.toOverflow() }
            ?.ifEmpty { null }
            ?: listOf(Overflow.Auto),
        groupDescendants = groupDescendants,
        children = children.map { it.toChildModel(isDarkModeEnabled) },
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration,
    )
}
