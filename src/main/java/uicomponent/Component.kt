/*
 * Renders a tree of ToggleButtonChild nodes as Compose UI. ChildComponent switches on each node's
 * type: it sends rows, buttons, images and icons to their own composables, draws boxes, columns,
 * conditional wrappers and texts here, and hands SlideContainer nodes to the caller's content
 * slot. The three Component overloads are entry points that differ only in the pseudo state and
 * content slot they give ChildComponent. Each child receives its parent's OfferState, breakpoint
 * index, id and pseudo state unchanged. styledModifier merges a node's per-breakpoint state style
 * and its conditional transition style into one Modifier through resolveStateStyle,
 * updateTransitionData and buildModifier.
 */
package uicomponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.model.BoxUiModel
import app.ui.model.CloseButtonUiModel
import app.ui.model.ColumnUiModel
import app.ui.model.IconUiModel
import app.ui.model.ImageUiModel
import app.ui.model.OfferState
import app.ui.model.PseudoState
import app.ui.model.ResponseButtonUiModel
import app.ui.model.RowUiModel
import app.ui.model.SlideContainer
import app.ui.model.TextSource
import app.ui.model.ToggleButtonChild
import app.ui.model.TransitionUiModel
import app.ui.model.WhenUiModel
import app.ui.model.evaluatePredicates
import com.raltetia.core.ui.UiEvent
import model.overflow
import model.styleForState

/**
 * Draws a placement's UI tree from its root: containers lay out their children, texts show their
 * text, buttons report their response. Distribution containers (one by one, grouped, carousel) are
 * handed to content, which draws them with their offers.
 */
@Composable
fun Component(
    uiModel: ToggleButtonChild,
    windowSize: Long,
    breakpoint: Int,
    componentState: OfferState,
    modifier: Modifier = Modifier,
    content: @Composable (ToggleButtonChild, Modifier) -> Unit,
    onEventSent: (UiEvent) -> Unit,
) {
    // windowSize goes in as the id that keys remembered style state, and breakpoint as the index
    // into per-breakpoint lists. The pseudo state starts idle, and content is wrapped so that a
    // slot taking any ToggleButtonChild fits the SlideContainer slot that ChildComponent expects.
    uiModel.ChildComponent(
        index = breakpoint,
        id = windowSize,
        componentState = componentState,
        modifier = modifier,
        pseudoState = PseudoState(),
        content = { child, childModifier -> content(child, childModifier) },
        onEventSent = onEventSent,
    )
}

/**
 * A child of a container (an overlay's column) at property index positionIndex; contentId keys its
 * remembered style state. Distribution containers among its descendants go to content.
 */
@Composable
fun Component(
    uiModel: ToggleButtonChild,
    positionIndex: Int,
    contentId: Long,
    state: OfferState,
    modifier: Modifier = Modifier,
    content: @Composable (SlideContainer, Modifier) -> Unit = { _, _ -> },
    onEventSent: (UiEvent) -> Unit,
) {
    // The default content draws nothing, so any SlideContainer below this node stays blank unless
    // the caller passes a slot.
    uiModel.ChildComponent(positionIndex, contentId, state, modifier, PseudoState(), content, onEventSent)
}

/** A child drawn inside a button: it takes the button's interaction state for its own styles. */
@Composable
fun Component(
    uiModel: ToggleButtonChild,
    index: Int,
    id: Long,
    componentState: OfferState,
    modifier: Modifier,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
) {
    // The content slot is empty here, so a SlideContainer inside a button draws nothing.
    // pseudoState carries the button's pressed, focused or hovered state down to the child's
    // styles.
    uiModel.ChildComponent(index, id, componentState, modifier, pseudoState, { _, _ -> }, onEventSent)
}

/**
 * One node of the tree at breakpoint index; id keys the remembered style state of the node, and
 * pseudoState is the interaction state of the enclosing button (idle outside buttons).
 */
@Composable
fun ToggleButtonChild.ChildComponent(
    index: Int,
    id: Long,
    componentState: OfferState,
    modifier: Modifier,
    pseudoState: PseudoState,
    content: @Composable (slideContainer: SlideContainer, modifier: Modifier) -> Unit,
    onEventSent: (UiEvent) -> Unit,
) {
    // Any node type not matched below reaches else and draws nothing.
    when (val model = this) {
        is RowUiModel -> RowComponent(model, id, index, componentState, pseudoState, onEventSent, content, modifier)
        is ColumnUiModel -> ColumnComponent(model, id, index, componentState, pseudoState, onEventSent, content, modifier)
        is BoxUiModel -> {
            // Clamps the breakpoint index into the alignment list, and overflow reuses the result.
            // With 2 alignments, index 5 gives 1 and -1 gives 0. With no alignment list the range
            // is 0..0, so i is 0.
            val i = index.coerceIn(0, ((model.alignments?.size ?: 1) - 1).coerceAtLeast(0))
            // The style comes first, then overflow handling, then optional semantics merging so
            // accessibility services treat the box's descendants as one node. Without an alignment
            // for i, content sits at the top start (bias -1, -1).
            Box(
                modifier.then(styledModifier(model.properties, model.transitionProperty, model.transitionPredicates, model.transitionDuration, id, index, componentState, pseudoState))
                    .overflow(model.overflow.getOrNull(i), Orientation.Vertical)
                    .then(if (model.groupDescendants) Modifier.semantics(mergeDescendants = true) {} else Modifier),
                contentAlignment = model.alignments?.getOrNull(i)?.default ?: BiasAlignment(-1f, -1f),
            ) {
                // Children get a bare Modifier because the caller's modifier is already on the
                // box. They inherit the same index, id, state and pseudo state, so they use the
                // same breakpoint.
                model.children.forEach { it.ChildComponent(index, id, componentState, Modifier, pseudoState, content, onEventSent) }
            }
        }
        is ResponseButtonUiModel -> ResponseButtonComponent(model, id, index, componentState, onEventSent, modifier)
        is CloseButtonUiModel -> CloseButtonComponent(model, id, index, componentState, onEventSent, modifier)
        is ImageUiModel -> renderImage(model, index, id, componentState, pseudoState, modifier)
        is IconUiModel -> renderIcon(model, index, id, componentState, pseudoState, onEventSent, modifier)
        is TransitionUiModel -> TextComponent(model, id, index, componentState, pseudoState, modifier)
        is WhenUiModel -> {
            // Reading LocalConfiguration makes this node recompose when the screen size changes,
            // so the predicates are checked again against the new size.
            val configuration = LocalConfiguration.current
            // viewableItems is at least 1, even when the state lists no viewable items.
            val shown = evaluatePredicates(
                predicates = model.predicates,
                dpSize = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp),
                offerPosition = componentState.currentOffer,
                totalOffer = componentState.totalOffer,
                viewableItems = componentState.viewableItems.size.coerceAtLeast(1),
                isDarkModeEnabled = componentState.isDarkModeEnabled,
                breakpoints = componentState.breakpoints,
                customStateMap = componentState.customStateMap,
                creativeCopy = componentState.creativeCopy,
            )
            // When the predicates fail, nothing is drawn and the modifier is dropped. When they
            // pass, all children share one Box that carries the modifier.
            if (shown) {
                Box(modifier) {
                    model.children.forEach { it.ChildComponent(index, id, componentState, Modifier, pseudoState, content, onEventSent) }
                }
            }
        }
        is SlideContainer -> content(model, modifier)
        else -> Unit
    }
}

/** A column: its children top to bottom with the breakpoint's arrangement and alignment. */
@Composable
fun ColumnComponent(
    uiModel: ColumnUiModel,
    id: Long,
    index: Int,
    componentState: OfferState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (slideContainer: SlideContainer, modifier: Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the same clamping as boxes, measured against the arrangement list: with 3 arrangements,
    // index 4 gives 2. Overflow and alignment use the same i and fall back to defaults when their
    // lists are shorter.
    val i = index.coerceIn(0, (uiModel.verticalArrangements.size - 1).coerceAtLeast(0))
    // Unlike the box, semantics merging comes before the style here. A missing arrangement gives
    // Top, and a missing alignment gives Start.
    Column(
        modifier = modifier
            .then(if (uiModel.groupDescendants) Modifier.semantics(mergeDescendants = true) {} else Modifier)
            .then(styledModifier(uiModel.properties, uiModel.transitionProperty, uiModel.transitionPredicates, uiModel.transitionDuration, id, index, componentState, pseudoState))
            .overflow(uiModel.overflow.getOrNull(i), Orientation.Vertical),
        verticalArrangement = uiModel.verticalArrangements.getOrNull(i)?.default
            ?: androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = uiModel.horizontalAlignments.getOrNull(i)?.default
            ?: androidx.compose.ui.Alignment.Start,
    ) {
        // Children are drawn in list order, top to bottom, with a bare Modifier and the column's
        // index, id and pseudo state.
        uiModel.children.forEach { it.ChildComponent(index, id, componentState, Modifier, pseudoState, content, onEventSent) }
    }
}

/** A text: the breakpoint's text style for the interaction state, with its copy or offer position. */
@Composable
fun TextComponent(
    uiModel: TransitionUiModel,
    id: Long,
    index: Int,
    componentState: OfferState,
    pseudoState: PseudoState,
    modifier: Modifier = Modifier,
) {
    // Clamps index into the animation blocks: with 3 blocks, index 7 reads block 2. With no blocks
    // the index becomes 0, getOrNull gives null and the text is not drawn at all.
    val block = uiModel.animations.getOrNull(index.coerceAtMost(uiModel.animations.size - 1).coerceAtLeast(0))
        ?: return
    // Pressed beats focused, which beats hovered, and a state wins only when its block defines a
    // style for it. Otherwise the default style is used.
    val style = when {
        pseudoState.isPressed && block.pressed != null -> block.pressed
        pseudoState.isFocused && block.focussed != null -> block.focussed
        pseudoState.isHovered && block.hovered != null -> block.hovered
        else -> block.default
    } ?: block.default
    // A State source shows a one-based position: currentOffer 0 with totalOffer 3 reads "1 of 3".
    val text = when (val source = style.text) {
        is TextSource.Value -> source.text
        is TextSource.State -> "${componentState.currentOffer + 1} of ${componentState.totalOffer}"
        TextSource.EmptyText -> ""
    }
    // Text longer than style.maxLines is cut with an ellipsis, and the node's styled modifier
    // wraps the text as it does other nodes.
    BasicText(
        text = text,
        modifier = modifier.then(
            styledModifier(uiModel.properties, uiModel.transitionProperty, uiModel.transitionPredicates, uiModel.transitionDuration, id, index, componentState, pseudoState)
        ),
        style = TextStyle(
            color = style.textColor,
            fontSize = style.fontSize,
            fontWeight = style.fontWeight,
            fontStyle = style.fontStyle,
            lineHeight = style.lineHeight,
            textAlign = style.textAlign,
            letterSpacing = style.letterSpacing,
            textDecoration = style.textDecoration,
            baselineShift = style.baselineShift,
        ),
        maxLines = style.maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The node's style for its breakpoint and interaction state, with its transition style over it. */
@Composable
internal fun styledModifier(
    properties: List<app.ui.model.BasicStateBlockUiModel<app.ui.model.TransitionProperty>>?,
    transitionProperty: app.ui.model.TransitionProperty?,
    transitionPredicates: List<app.ui.model.TransitionPredicate>?,
    transitionDuration: Int,
    id: Long,
    index: Int,
    componentState: OfferState,
    pseudoState: PseudoState,
): Modifier {
    // Clamps index into the per-breakpoint properties: with 2 blocks, index 3 gives 1. Null or
    // empty properties give 0.
    val clamped = index.coerceAtMost((properties?.size ?: 0) - 1).coerceAtLeast(0)
    // The state style is picked with the clamped index, while resolveStateStyle below gets the raw
    // index, which only keys its remembered state.
    val stateStyle = styleForState(pseudoState, clamped, properties)
    // Reading .value subscribes this composable to the derived state, so it recomposes when the
    // transition's predicates start or stop holding.
    val transition = resolveStateStyle(transitionProperty, transitionPredicates, id, componentState, index).value
    // Lays the transition style, when present, over the state style, and animates rotation only
    // when a transitionProperty exists.
    val style = updateTransitionData(transition, stateStyle, transitionProperty, componentState.isDarkModeEnabled, transitionDuration)
    // Colors in the merged style resolve against the offer state's dark mode flag.
    return buildModifier(style, componentState.isDarkModeEnabled)
}

/** The node a wrapper stands for: a conditional wrapper's first child, else the node itself. */
fun ToggleButtonChild.unwrapFirstChild(): ToggleButtonChild = when (this) {
    is WhenUiModel -> children.firstOrNull()?.unwrapFirstChild() ?: this
    else -> this
}

/**
 * Same as unwrapFirstChild: nested conditional wrappers are peeled down to their first real child.
 * A wrapper holding a wrapper that holds a text gives the text, and a wrapper without children
 * returns itself.
 */
fun resolveComponent(child: ToggleButtonChild): ToggleButtonChild = child.unwrapFirstChild()

/**
 * The nodes that lay out in a container's line for child: a conditional wrapper's children, each
 * unwrapped, else the child itself.
 */
fun resolveChildren(
    child: ToggleButtonChild,
    index: Int,
    id: Long,
    componentState: OfferState,
): List<ToggleButtonChild> = when (child) {
    is WhenUiModel -> child.children.flatMap { resolveChildren(it, index, id, componentState) }
    else -> listOf(child)
}

/** The transition style laid over the state style, as [updateTransitionData]. */
@Composable
fun app.ui.model.TransitionProperty?.updateTransitionData(
    pseudoState: app.ui.model.TransitionProperty?,
    transitionProperty: app.ui.model.TransitionProperty?,
    isDarkMode: Boolean,
    transitionDuration: Int,
): app.ui.model.TransitionProperty? = updateTransitionData(this, pseudoState, transitionProperty, isDarkMode, transitionDuration)
