package model

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import app.ui.model.BasicStateBlockUiModel
import app.ui.model.Overflow
import app.ui.model.PseudoState
import app.ui.model.TransitionProperty

/** A node of a placement's UI tree (the mapped layout). */
typealias ComponentUiModel = app.ui.model.ToggleButtonChild

/** The root node of a placement's UI tree. */
typealias LayoutUiModel = app.ui.model.ToggleButtonChild

/** The offer state the components read (current offer, breakpoints, copy, dark mode). */
typealias ComponentState = app.ui.model.OfferState

/** Pressed, focused and hovered flags of a component. */
typealias InteractionState = PseudoState

/** One state's style of a container. */
typealias ContainerStyle = TransitionProperty

typealias CloseButtonUiModel = app.ui.model.CloseButtonUiModel

/** A node whose styles have pressed, focused and hovered variants. */
typealias StatefulUiModel = app.ui.model.StyleUiModel

/** A node with one style per breakpoint and no state variants. */
typealias StatelessUiModel = app.ui.model.Container

typealias BasicContainer = app.ui.model.StyleUiModel

/** How a child aligns itself across its container's main axis. */
enum class FlexAlignment { Start, Center, End, Stretch }

fun FlexAlignment.toVerticalAlignment(): Alignment.Vertical = when (this) {
    FlexAlignment.Start, FlexAlignment.Stretch -> Alignment.Top
    FlexAlignment.Center -> Alignment.CenterVertically
    FlexAlignment.End -> Alignment.Bottom
}

@JvmName("verticalAlignmentOf")
fun toVerticalAlignment(alignment: FlexAlignment): Alignment.Vertical = alignment.toVerticalAlignment()

/**
 * The style of the block at index for the interaction state: pressed, then focused, then hovered,
 * each only when that block defines it; else the block's default. No block there gives null.
 */
fun styleForState(
    state: PseudoState,
    index: Int,
    properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
): TransitionProperty? {
    val block = properties?.getOrNull(index) ?: return null
    return when {
        state.isDisabled && block.disabled != null -> block.disabled
        state.isPressed && block.pressed != null -> block.pressed
        state.isFocused && block.focussed != null -> block.focussed
        state.isHovered && block.hovered != null -> block.hovered
        else -> block.default
    }
}

fun resolveStyle(
    state: PseudoState,
    index: Int,
    properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
): TransitionProperty? = styleForState(state, index, properties)

/**
 * Scrolls (Scroll) or clips (Hidden, Clip) the content along orientation; Visible and Auto leave it
 * as it lays out (Auto would nest scrolling inside a scrolling parent).
 */
fun Modifier.overflow(overflow: Overflow?, orientation: Orientation): Modifier = when (overflow) {
    Overflow.Scroll -> composed {
        val state = rememberScrollState()
        if (orientation == Orientation.Horizontal) horizontalScroll(state) else verticalScroll(state)
    }
    Overflow.Hidden, Overflow.Clip -> clipToBounds()
    Overflow.Visible, Overflow.Auto, null -> this
}
