/*
 * Draws a full-width backdrop, with an optional image, and a focusable popup that holds the
 * overlay's children. OverlayComponent fits the incoming property index to the overlay's
 * properties and paints the backdrop color and image. It then opens a Popup hosting
 * OverlayContent, optionally layered over a background image Component. OverlayContent resolves
 * and animates the style for the current state, applies it and the overflow setting to a Column,
 * and places each child with alignment and weight from that child's own fitted property entry.
 * Hidden children go to the caller's content lambda; the rest go through Component.
 */
package uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.ui.image.LocalImageLoader
import app.ui.model.ComponentItemHidden
import app.ui.model.OfferState
import app.ui.model.OverlayUiModel
import app.ui.model.PropertyListUiModel
import app.ui.model.SlideContainer
import app.ui.model.StyleUiModel
import model.overflow
import app.ui.model.toHorizontalAlignment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.raltetia.core.ui.UiEvent

@Composable
fun OverlayComponent(
    uiModel: OverlayUiModel,
    contentId: Long,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    propertyIndex: Int,
    onClosedByBackdrop: () -> Unit,
    content: @Composable ((SlideContainer, Modifier) -> Unit),
    modifier: Modifier = Modifier,
) {
    // Clamp the requested index to the overlay's available properties
    val overlayPropertyIndex =
        if (propertyIndex > uiModel.properties.orEmpty().size.minus(1)) {
            // With three properties and propertyIndex 5 this yields 2. When properties is null or
            // empty, size minus one is -1, so any index of zero or more lands here and yields 0.
            if (uiModel.properties.isNullOrEmpty()) {
                0
            } else {
                uiModel.properties.orEmpty().size.minus(1)
            }
        } else {
            propertyIndex
        }

    Box(modifier = Modifier
        .fillMaxWidth()
        .background(uiModel.backDropBackgroundColor)
    ) {
        // The image is drawn only when a backdrop URL model exists, and only its urlLight value is
        // requested; the dark-mode flag in componentState is not read here.
        if (uiModel.backdropImageUrl != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(uiModel.backdropImageUrl?.urlLight)
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                imageLoader = LocalImageLoader.current,
                modifier = Modifier.fillMaxWidth(),
                alignment = uiModel.backdropImagePosition,
                contentScale = uiModel.backdropImageScale,
            )
        }
        // The popup draws above the backdrop Box. Back press always dismisses it, while an outside
        // tap does so only when allowBackdropToClose is set. Either route calls onClosedByBackdrop
        // before sending BackdropClicked, so a back press also reports BackdropClicked.
        Popup(
            alignment = uiModel.overlayAlignment,
            onDismissRequest = {
                onClosedByBackdrop()
                onEventSent(UiEvent.BackdropClicked)
            },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = uiModel.allowBackdropToClose
            ),
        ) {
                // The image Component is emitted first and uses matchParentSize, so it takes the
                // size of the OverlayContent beside it and sits beneath it. It receives the raw
                // propertyIndex, not the fitted one.
                uiModel.backgroundImageUiModel?.let { imageUiModel ->
                    Box(
                        modifier = Modifier
                            .background(uiModel.backgroundColor ?: Color.Transparent)
                    ) {
                        Component(
                            uiModel = imageUiModel,
                            positionIndex = propertyIndex,
                            contentId = contentId,
                            state = componentState,
                            modifier = Modifier.then(modifier.then(Modifier.matchParentSize())),
                            onEventSent = onEventSent,
                        )
                        OverlayContent(
                            uiModel = uiModel,
                            overlayPropertyIndex = overlayPropertyIndex,
                            propertyIndex = propertyIndex,
                            content = content,
                            contentId = contentId,
                            componentState = componentState,
                            onEventSent = onEventSent,
                            modifier = modifier
                        )
                    }
                } ?: run {
                    // Without a background image model, uiModel.backgroundColor is not applied at
                    // this level.
                    OverlayContent(
                        uiModel = uiModel,
                        overlayPropertyIndex = overlayPropertyIndex,
                        propertyIndex = propertyIndex,
                        content = content,
                        contentId = contentId,
                        componentState = componentState,
                        onEventSent = onEventSent,
                        modifier = modifier
                    )
                }
        }
    }
}

@Composable
private fun OverlayContent(
    uiModel: OverlayUiModel,
    overlayPropertyIndex: Int,
    propertyIndex: Int,
    content: @Composable ((SlideContainer, Modifier) -> Unit),
    contentId: Long,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The unfitted propertyIndex serves as the default here; the returned state's value is the
    // starting style for the transition below.
    val currentState = resolveStateStyle(
        transitionProperty = uiModel.transitionProperty,
        transitionPredicates = uiModel.transitionPredicates,
        backgroundPx = contentId,
        offerState = componentState,
        defaultMapperIndex = propertyIndex
    )

    // getOrNull gives a null pseudo state when overlayProperties is null or has no entry at the
    // fitted index.
    val styleWithTransition =
        updateTransitionData(
            backgroundStyleData = currentState.value,
            pseudoState = uiModel.overlayProperties?.getOrNull(overlayPropertyIndex)?.default,
            transitionProperty = uiModel.transitionProperty,
            isDarkMode = componentState.isDarkModeEnabled,
            transitionDuration = uiModel.transitionDuration
        )

    // The fitted index was bounded by properties, not by overflow, so uiModel.overflow must hold
    // an entry at overlayPropertyIndex or this lookup throws.
    val rootModifier = modifier
        .then(buildModifier(styleWithTransition, componentState.isDarkModeEnabled))
        .overflow(uiModel.overflow[overlayPropertyIndex], Orientation.Vertical)

    Column(modifier = rootModifier) {
        uiModel.children.forEach {
            val updatedModel = it
            // Only StyleUiModel and PropertyListUiModel children supply default property entries;
            // any other child gets null and therefore neither alignment nor weight.
            val overlayPropertyIndex2 = when (updatedModel) {
                is StyleUiModel -> updatedModel.properties?.map { it.default }
                is PropertyListUiModel -> updatedModel.properties?.map { it.default }
                else -> null
            }
            // Fits the index per child the same way as above. For example, a child with two
            // entries and propertyIndex 4 uses index 1, and a child without entries uses 0.
            val pIndex = if (propertyIndex > (overlayPropertyIndex2?.size ?: 0) - 1) {
                if (overlayPropertyIndex2.isNullOrEmpty()) {
                    0
                } else {
                    (overlayPropertyIndex2?.size ?: 0) - 1
                }
            } else {
                propertyIndex
            }

            // Starts empty for every child, so the caller's modifier stays on the Column and never
            // reaches the children.
            var modifier: Modifier = Modifier
            // Alignment is set first and weight is chained after it with modifier.then, so a child
            // can carry both.
            overlayPropertyIndex2?.getOrNull(pIndex)?.alignSelf?.let { alignSelf ->
                modifier = Modifier.then(Modifier.align(alignSelf.toHorizontalAlignment()))
            }
            overlayPropertyIndex2?.getOrNull(pIndex)?.weight?.let { weight ->
                modifier = modifier.then(Modifier.weight(weight))
            }
            // Hidden items are handed to the caller's content lambda with the computed modifier.
            // All other children render through Component with the raw propertyIndex.
            if (updatedModel is ComponentItemHidden) {
                content(updatedModel, modifier)
            } else {
                Component(
                    uiModel = it,
                    positionIndex = propertyIndex,
                    contentId = contentId,
                    state = componentState,
                    modifier = modifier,
                    content = content,
                    onEventSent = onEventSent
                )
            }
        }
    }
}
