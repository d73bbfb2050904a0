/*
 * Draws a clickable, hoverable and focusable row whose look follows the current interaction and a
 * list of per-index style blocks. One shared interaction source supplies pressed, focused and
 * hovered flags. These flags drive the row's own style and the choice of each child's style. The
 * caller's index is clamped to the available blocks before any block is read, once for the row and
 * once for each child.
 */
package uicomponent

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import model.ContainerStyle
import model.InteractionState
import app.ui.model.OfferState
import model.StatefulUiModel
import model.StatelessUiModel
import app.ui.model.ToggleButtonModel
import model.styleForState
import model.toVerticalAlignment

@Composable
fun ButtonComponent(
    uiModel: ToggleButtonModel,
    maxSize: Long,
    index: Int,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    enableSemantics: Boolean = false,
) {

    // Clamps index to the last property block. With 3 blocks, index 5 becomes 2 and index 1 stays
    // 1. Null or empty properties give 0.
    val currentIndex = if (index <= (uiModel.properties?.size ?: 0) - 1) {
        index
    } else {
        if (uiModel.properties?.isNotEmpty() == true) {
            (uiModel.properties?.size ?: 0) - 1
        } else {
            0
        }
    }

    // Remembered so the same source survives recomposition; clickable, hoverable and focusable
    // below all report into it, which feeds the three collected flags.
    val interactionSourceState = remember {
        MutableInteractionSource()
    }
    val isPressed by interactionSourceState.collectIsPressedAsState()
    val isFocused by interactionSourceState.collectIsFocusedAsState()
    val isHovered by interactionSourceState.collectIsHoveredAsState()

    // Rebuilt only when one of the three flags changes, so styleForState below is keyed on a
    // stable value.
    val pseudoState = remember(isPressed, isFocused, isHovered) {
        InteractionState(isPressed, isFocused, isHovered)
    }

    val transitionProperty = remember(pseudoState, currentIndex, uiModel.properties) {
        styleForState(pseudoState, currentIndex, uiModel.properties)
    }

    // Receives the raw index, not the clamped currentIndex.
    val transition = resolveStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        maxSize,
        componentState,
        index
    ).value

    // Combines the resolved transition with the style for the current interaction, passing dark
    // mode and the model's duration; the result feeds buildModifier below.
    val backgroundStyles = updateTransitionData(
        transition,
        transitionProperty,
        uiModel.transitionProperty,
        componentState.isDarkModeEnabled,
        uiModel.transitionDuration
    )

    // With indication null, no default ripple is drawn, so the visible response comes only from
    // the state-driven styles.
    val finalModifier = modifier
        .clickable(
            interactionSource = interactionSourceState,
            indication = null,
            enabled = true,
            role = Role.Button,
            onClick = { onClicked() }
        )
        .hoverable(interactionSource = interactionSourceState)
        .focusable(interactionSource = interactionSourceState)
        .then(buildModifier(backgroundStyles, componentState.isDarkModeEnabled))

    Row(
        modifier = finalModifier,
        horizontalArrangement = uiModel.horizontalArrangements[currentIndex].default,
        verticalAlignment = uiModel.verticalAlignments[currentIndex].default
    ) {
        for (child in uiModel.children) {
            val resolvedChild = resolveComponent(child)
            // Every block adds an entry, null when it defines no pressed, focused or hovered
            // style, so these lists stay aligned with defaultStyles. getOrNull covers the gap.
            val pressedStyles = mutableListOf<ContainerStyle?>()
            val focusedStyles = mutableListOf<ContainerStyle?>()
            val hoveredStyles = mutableListOf<ContainerStyle?>()
            // Stateful blocks fill the three interaction lists as a side effect of map. Stateless
            // children leave those lists empty, so only their default style can apply. Null
            // properties give null defaultStyles.
            val defaultStyles = when (resolvedChild) {
                is StatefulUiModel -> resolvedChild.properties?.map { block ->
                    pressedStyles.add(block.pressed)
                    focusedStyles.add(block.focussed)
                    hoveredStyles.add(block.hovered)
                    block.default
                }
                is StatelessUiModel -> resolvedChild.properties?.map { block ->
                    block.default
                }
            }

            // Each child clamps against its own block count: index 4 with a child of 2 blocks
            // gives childIndex 1.
            val childIndex = if (index <= (defaultStyles?.size ?: 0) - 1) {
                index
            } else {
                if (defaultStyles?.isNotEmpty() == true) {
                    (defaultStyles?.size ?: 0) - 1
                } else {
                    0
                }
            }

            // The first active interaction that has a style wins; otherwise the default style applies.
            val pressedStyle = pressedStyles.getOrNull(childIndex)
            val focusedStyle = focusedStyles.getOrNull(childIndex)
            val hoveredStyle = hoveredStyles.getOrNull(childIndex)
            val childStyle = when {
                isPressed && pressedStyle != null -> pressedStyle
                isFocused && focusedStyle != null -> focusedStyle
                isHovered && hoveredStyle != null -> hoveredStyle
                else -> defaultStyles?.getOrNull(childIndex)
            }

            // alignSelf and weight are applied only when the chosen style sets them; both are Row
            // scope modifiers acting on this child's place in the row.
            var childModifier: Modifier = Modifier
            childStyle?.alignSelf?.let {
                childModifier = childModifier.then(Modifier.align(toVerticalAlignment(it)))
            }
            childStyle?.weight?.let {
                childModifier = childModifier.then(Modifier.weight(it))
            }

            // With enableSemantics, each child is marked invisibleToUser, so accessibility
            // services read the row's button role and the caller's semantics instead.
            Component(
                child,
                index,
                maxSize,
                componentState,
                if (enableSemantics) childModifier.semantics { invisibleToUser() } else childModifier,
                InteractionState(isPressed, isFocused, isHovered),
                onEventSent = onEventSent
            )
        }
    }
}
