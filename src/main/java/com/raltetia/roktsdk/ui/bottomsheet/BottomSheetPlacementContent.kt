/*
 * Renders one SlideContainer of the bottom sheet by handing it to DistributionComponent, together
 * with the window size, breakpoint and overall SDK state from RoktSdkState, the offer state, and
 * the event callback.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.RoktSdkState
import app.ui.model.OfferState
import app.ui.model.SlideContainer

internal class BottomSheetPlacementContent(
    private val sdkState: RoktSdkState,
    private val componentState: OfferState,
    private val onEventSent: (UiEvent) -> Unit,
) {
    @Composable
    operator fun invoke(
        item: SlideContainer,
        childModifier: Modifier,
    ) {
        // Window size and breakpoint come from the same sdkState passed as state, so layout
        // decisions and the full state stay consistent.
        DistributionComponent(
            layout = item,
            windowSize = sdkState.windowSize,
            breakpoint = sdkState.breakpoint,
            state = sdkState,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = childModifier,
        )
    }
}
