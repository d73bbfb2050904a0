/*
 * Renders a bottom sheet from a BottomSheetUiModel. The public composable clamps the component
 * index to a property position. When a background model is present, it layers a background
 * component beneath the content. A private composable then applies state-driven transition styling
 * and lays the children out in a vertical Column. Each child takes its alignment and weight from
 * its own property defaults, using the same clamp-to-last rule. ComponentItemHidden children go to
 * the caller's content slot, and all other children are rendered through Component, which also
 * receives that slot.
 */
package uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.model.BottomSheetUiModel
import app.ui.model.SlideContainer
import app.ui.model.ComponentItemHidden
import app.ui.model.Container
import app.ui.model.StyleUiModel
import app.ui.model.OfferState
import model.overflow
import app.ui.model.toHorizontalAlignment
import com.raltetia.core.ui.UiEvent

@Composable
fun BottomSheetComponent(
    uiModel: BottomSheetUiModel,
    color: Long,
    componentIndex: Int,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (SlideContainer, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamp the index to the last available property
    val propertyIndex = if (componentIndex > (uiModel.properties?.size ?: 0) - 1) {
        // Example: with 3 properties and componentIndex 5 the result is 2, and with null or empty
        // properties it is 0. Only indices above the last position are changed.
        if (!uiModel.properties.isNullOrEmpty()) (uiModel.properties?.size ?: 0) - 1 else 0
    } else {
        componentIndex
    }
    val background = uiModel.backgroundImageUiModel
    // The Box carries the sheet's background color, or transparent when none is set, and stacks
    // the background component under the sheet content.
    if (background != null) {
        Box(
            modifier = Modifier.then(
                modifier.background(
                    uiModel.backgroundColor ?: Color.Transparent,
                ),
            ),
        ) {
            // This receives the unclamped componentIndex, while the content below receives both
            // the clamped and the raw index. The matchParentSize modifier makes it cover the Box's
            // area without affecting its measured size.
            Component(
                uiModel = background,
                contentId = color,
                positionIndex = componentIndex,
                state = componentState,
                onEventSent = onEventSent,
                modifier = Modifier.then(modifier.then(Modifier.matchParentSize())),
            )
            BottomSheetContent(
                uiModel = uiModel,
                color = color,
                propertyIndex = propertyIndex,
                componentIndex = componentIndex,
                content = content,
                componentState = componentState,
                onEventSent = onEventSent,
                modifier = modifier,
            )
        }
    } else {
        BottomSheetContent(
            uiModel = uiModel,
            color = color,
            propertyIndex = propertyIndex,
            componentIndex = componentIndex,
            content = content,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = modifier,
        )
    }
}

@Composable
private fun BottomSheetContent(
    uiModel: BottomSheetUiModel,
    color: Long,
    propertyIndex: Int,
    componentIndex: Int,
    content: @Composable (SlideContainer, Modifier) -> Unit,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier,
) {
    // The resolved style, read through value, is the base style that updateTransitionData
    // transitions from.
    val colorMapper = resolveStateStyle(uiModel.transitionProperty,
        uiModel.transitionPredicates,
        color,
        componentState,
        componentIndex,
    ).value

    // This is null when properties is null. It is the pseudo-state style applied on top of the
    // base style for the current index.
    val currentProperty = uiModel.properties?.getOrNull(propertyIndex)?.default
    val transitionStyle = updateTransitionData(
        backgroundStyleData = colorMapper,
        pseudoState = currentProperty,
        transitionProperty = uiModel.transitionProperty,
        isDarkMode = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )
    // uiModel.overflow is indexed directly with propertyIndex, so it must have an entry at that
    // position.
    Column(
        modifier = modifier
            .then(
                buildModifier(
                    style = transitionStyle,
                    isDarkMode = componentState.isDarkModeEnabled,
                ),
            )
            .overflow(
                overflow = uiModel.overflow[propertyIndex],
                orientation = Orientation.Vertical,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        uiModel.children.forEach { childWrapper ->

            childWrapper.unwrapFirstChild().run {
                // Both branches reduce the child's properties to their default values, so
                // alignment and weight can be read the same way for either type.
                val properties = when (this) {
                    is StyleUiModel -> {
                        properties?.map { it.default }
                    }

                    is Container -> {
                        properties?.map { it.default }
                    }
                }

                // Fall back to the last child property when the index is out of range
                val index = if (componentIndex <= (properties?.size ?: 0) - 1) {
                    componentIndex
                } else {
                    // Example: a child with 2 properties and componentIndex 4 uses index 1.
                    if (properties.isNullOrEmpty()) 0 else (properties?.size ?: 0) - 1
                }

                // The modifier starts empty. alignSelf replaces it with an alignment, and weight
                // is then chained after it, so a child with both gets alignment followed by
                // weight.
                var weight: Modifier = Modifier

                properties?.getOrNull(index)?.alignSelf?.let {
                    weight = Modifier.then(
                        Modifier.align(it.toHorizontalAlignment()),
                    )
                }

                properties?.getOrNull(index)?.weight?.let {
                    weight = weight.then(Modifier.weight(it))
                }

                // Hidden items are passed to the caller's content lambda with the computed
                // modifier. Every other child is handed to Component as the original wrapper, not
                // the unwrapped child.
                if (this is ComponentItemHidden) {
                    content(
                        this,
                        weight,
                    )
                } else {
                    Component(
                        uiModel = childWrapper,
                        contentId = color,
                        positionIndex = componentIndex,
                        state = componentState,
                        onEventSent = onEventSent,
                        modifier = weight,
                        content = content,
                    )
                }
            }
        }
    }
}
