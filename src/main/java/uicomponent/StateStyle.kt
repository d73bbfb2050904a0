/*
 * Turns a component's style data into Compose modifiers in three steps. resolveStateStyle decides
 * whether the conditional transition style applies right now. updateTransitionData lays that style
 * over the picked state style and animates rotation. buildModifier then converts the result into a
 * chain of layout and drawing modifiers. resolveStateStyle and updateTransitionData must run in
 * composition because they read configuration, remember state or animate. Theme colors are
 * resolved only in the last step, using the dark mode flag.
 */
package uicomponent

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.model.Dimension
import app.ui.model.OfferState
import app.ui.model.ThemeColorUiModel
import app.ui.model.TransitionPredicate
import app.ui.model.TransitionProperty
import app.ui.model.evaluatePredicates
import app.ui.model.toColor

/**
 * The component's transition style while its predicates hold for the offer state and the screen
 * width, else null. No predicates means the transition always applies; no transition style means
 * null. componentKey and defaultMapperIndex key the remembered state to the component.
 */
@Composable
fun resolveStateStyle(
    transitionProperty: TransitionProperty?,
    transitionPredicates: List<TransitionPredicate>?,
    backgroundPx: Long,
    offerState: OfferState,
    defaultMapperIndex: Int,
): State<TransitionProperty?> {
    // Screen size in dp feeds the predicates and is a remember key, so rotating or resizing the
    // screen rebuilds the derived state.
    val widthDp = LocalConfiguration.current.screenWidthDp
    val heightDp = LocalConfiguration.current.screenHeightDp
    // rememberUpdatedState lets the derived state below read the newest OfferState without making
    // it a remember key. An offer change therefore re-evaluates the predicates instead of
    // rebuilding the state.
    val state by rememberUpdatedState(offerState)
    // backgroundPx and defaultMapperIndex only key the remembered state, so that each component
    // keeps its own. Changing the transition style or its predicates also rebuilds it.
    return remember(backgroundPx, defaultMapperIndex, transitionProperty, transitionPredicates, widthDp, heightDp) {
        derivedStateOf {
            // A null transitionProperty yields null whatever the predicates say.
            transitionProperty?.takeIf {
                evaluatePredicates(
                    predicates = transitionPredicates.orEmpty(),
                    dpSize = DpSize(widthDp.dp, heightDp.dp),
                    offerPosition = state.currentOffer,
                    totalOffer = state.totalOffer,
                    viewableItems = state.viewableItems.size.coerceAtLeast(1),
                    isDarkModeEnabled = state.isDarkModeEnabled,
                    breakpoints = state.breakpoints,
                    customStateMap = state.customStateMap,
                    creativeCopy = state.creativeCopy,
                )
            }
        }
    }
}

/**
 * The style to draw: the picked state's style with the transition style's set values laid over it.
 * Rotation moves to its target over transitionDuration ms.
 */
@Composable
fun updateTransitionData(
    backgroundStyleData: TransitionProperty?,
    pseudoState: TransitionProperty?,
    transitionProperty: TransitionProperty?,
    isDarkMode: Boolean,
    transitionDuration: Int,
): TransitionProperty? {
    // backgroundStyleData is the transition style and pseudoState is the state style. When one is
    // null the other is used as it is; when both are null the function returns null before any
    // animation starts.
    val target = when {
        backgroundStyleData == null -> pseudoState
        pseudoState == null -> backgroundStyleData
        else -> pseudoState.overlaidWith(backgroundStyleData)
    } ?: return null
    // Rotation is the only animated value. With no transitionProperty the duration is 0, so the
    // rotation jumps straight to its target.
    val rotation by animateFloatAsState(
        targetValue = target.rotateZ,
        animationSpec = tween(durationMillis = if (transitionProperty == null) 0 else transitionDuration),
        label = "rotation",
    )
    // All other values take effect at once; only rotateZ is replaced by the animated value.
    return target.copy(rotateZ = rotation)
}

/**
 * Values set on top win, and nullable fields fall back to this style when null. rotateZ and zIndex
 * treat 0 as unset, so a top rotation of 0 cannot undo a base rotation of 45. clip is on when
 * either style clips.
 */
private fun TransitionProperty.overlaidWith(top: TransitionProperty): TransitionProperty = TransitionProperty(
    rotateZ = if (top.rotateZ != 0f) top.rotateZ else rotateZ,
    paddingStart = top.paddingStart ?: paddingStart,
    paddingTop = top.paddingTop ?: paddingTop,
    paddingEnd = top.paddingEnd ?: paddingEnd,
    paddingBottom = top.paddingBottom ?: paddingBottom,
    marginStart = top.marginStart ?: marginStart,
    marginTop = top.marginTop ?: marginTop,
    marginEnd = top.marginEnd ?: marginEnd,
    marginBottom = top.marginBottom ?: marginBottom,
    width = top.width ?: width,
    height = top.height ?: height,
    minWidth = top.minWidth ?: minWidth,
    maxWidth = top.maxWidth ?: maxWidth,
    minHeight = top.minHeight ?: minHeight,
    maxHeight = top.maxHeight ?: maxHeight,
    backgroundColor = top.backgroundColor ?: backgroundColor,
    border = top.border ?: border,
    shadow = top.shadow ?: shadow,
    clip = top.clip || clip,
    zIndex = if (top.zIndex != 0f) top.zIndex else zIndex,
    weight = top.weight ?: weight,
    alignSelf = top.alignSelf ?: alignSelf,
)

/** The color of a theme color in the current mode; the light one stands in for a missing dark one. */
fun ThemeColorUiModel.resolve(isDarkMode: Boolean): Color =
    ((if (isDarkMode) dark ?: light else light)?.toColor()) ?: Color.Unspecified

/**
 * A style as modifiers, outside in: margin, size, shadow, background and border on the rounded
 * shape, clipping, padding, rotation and stacking order. A null style is no modifier.
 */
fun buildModifier(style: TransitionProperty?, isDarkMode: Boolean): Modifier {
    // A null style adds nothing, so the caller's modifier chain is left as it is.
    if (style == null) return Modifier
    // One shape, rounded by the border radius (0 dp without a border), is shared by shadow,
    // background, border and clip so their outlines match.
    val shape = RoundedCornerShape(style.border?.borderRadius ?: 0.dp)
    // Margins are outer padding placed first in the chain, so they sit outside the size,
    // background and border.
    var modifier: Modifier = Modifier.padding(
        start = style.marginStart ?: 0.dp,
        top = style.marginTop ?: 0.dp,
        end = style.marginEnd ?: 0.dp,
        bottom = style.marginBottom ?: 0.dp,
    )
    // A weighted width is a percentage of the available width, e.g. 50 gives fillMaxWidth(0.5f). A
    // fixed width is taken as dp.
    modifier = when (val width = style.width) {
        is Dimension.Fixed -> modifier.width(width.value.dp)
        is Dimension.Weighted -> modifier.fillMaxWidth(width.value / 100f)
        null -> modifier
    }
    modifier = when (val height = style.height) {
        is Dimension.Fixed -> modifier.height(height.value.dp)
        is Dimension.Weighted -> modifier.fillMaxHeight(height.value / 100f)
        null -> modifier
    }
    // An unset min or max bound passes Dp.Unspecified, which leaves that side of the constraint
    // open.
    modifier = modifier
        .widthIn(min = style.minWidth ?: Dp.Unspecified, max = style.maxWidth ?: Dp.Unspecified)
        .heightIn(min = style.minHeight ?: Dp.Unspecified, max = style.maxHeight ?: Dp.Unspecified)
    // The shadow comes before the background so it is drawn beneath it. A shadow without a color
    // uses black for both ambient and spot color.
    style.shadow?.let { shadow ->
        val color = shadow.color?.resolve(isDarkMode) ?: Color.Black
        modifier = modifier.shadow(shadow.blurRadius, shape, ambientColor = color, spotColor = color)
    }
    style.backgroundColor?.let { modifier = modifier.background(it.resolve(isDarkMode), shape) }
    // The border uses the largest of its widths, so [1, 2, 1, 2] draws 2 dp on every side. A
    // largest width of 0, or an empty list, draws no border.
    style.border?.let { border ->
        val width = border.borderWidth.maxOrNull() ?: 0f
        if (width > 0f) {
            modifier = modifier.border(width.dp, border.borderColor?.resolve(isDarkMode) ?: Color.Unspecified, shape)
        }
    }
    // Clipping follows the background and border, so the content drawn after it is cut to the
    // shape.
    if (style.clip) modifier = modifier.clip(shape)
    // Padding comes after the background and border, so it spaces the content inside them.
    // Rotation and zIndex close the chain.
    return modifier
        .padding(
            start = style.paddingStart ?: 0.dp,
            top = style.paddingTop ?: 0.dp,
            end = style.paddingEnd ?: 0.dp,
            bottom = style.paddingBottom ?: 0.dp,
        )
        .rotate(style.rotateZ)
        .zIndex(style.zIndex)
}
