package com.raltetia.roktsdk.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.model.ComponentItemHidden
import app.ui.model.GroupedUiModel
import app.ui.model.SlideContainer
import app.ui.model.safeViewableItem
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import kotlinx.coroutines.CoroutineScope
import model.ComponentState
import model.ComponentUiModel
import navigation.LocalOfferPageContent
import navigation.OfferPageContent
import uicomponent.Component

/** The window's size in pixels: width in the high and height in the low 32 bits. */
typealias WindowSize = Long

/** Whether a distribution's offers are shown or fading out before the next ones. */
enum class AnimationState { Show, Hide }

/** The screen state of a placement, kept across recompositions while its inputs stay the same. */
@Composable
fun rememberRoktSdkState(
    windowSize: WindowSize,
    breakpoint: Int,
    navController: NavHostController,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): RoktSdkState = remember(navController, coroutineScope, windowSize, breakpoint) {
    RoktSdkState(navController, coroutineScope, windowSize, breakpoint)
}

/**
 * Draws a node the layout tree hands over: a distribution (the offers of a placement) shows the
 * page of offers from the current one, as many as its viewable items at this breakpoint (a grouped
 * distribution through [Grouped], which navigates from page to page, a one-by-one distribution through
 * [OneByOne], which navigates from offer to offer); any other node is drawn by
 * [Component].
 */
@Composable
internal fun DistributionComponent(
    layout: ComponentUiModel,
    windowSize: WindowSize,
    breakpoint: Int,
    state: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val content: @Composable (ComponentUiModel, Modifier) -> Unit = { child, childModifier ->
        DistributionComponent(child, windowSize, breakpoint, state, componentState, onEventSent, childModifier)
    }
    if (layout is GroupedUiModel || layout is ComponentItemHidden) {
        val pages: OfferPageContent = { first, count, onPageEvent ->
            val pageContent: @Composable (ComponentUiModel, Modifier) -> Unit = { child, childModifier ->
                DistributionComponent(child, windowSize, breakpoint, state, componentState, onPageEvent, childModifier)
            }
            Column {
                layout.slides.drop(first).take(count).forEach { offer ->
                    Component(offer, windowSize, breakpoint, componentState, Modifier, pageContent, onPageEvent)
                }
            }
        }
        CompositionLocalProvider(LocalOfferPageContent provides pages) {
            if (layout is GroupedUiModel) Grouped(layout, windowSize, breakpoint, state, componentState, onEventSent, modifier)
            else OneByOne(layout as ComponentItemHidden, windowSize, breakpoint, state, componentState, onEventSent, modifier)
        }
    } else if (layout is SlideContainer) {
        val count = safeViewableItem(breakpoint, layout.viewableIndices)
        val first = componentState.currentOffer - componentState.currentOffer % count
        Column(modifier) {
            layout.slides.drop(first).take(count).forEach { offer ->
                Component(offer, windowSize, breakpoint, componentState, Modifier, content, onEventSent)
            }
        }
    } else {
        Component(layout, windowSize, breakpoint, componentState, modifier, content, onEventSent)
    }
}

/** The external link of effect opened. */
internal fun openUrlSuccess(viewModel: RoktViewModel, effect: RoktSdkContract.Effect.OpenUrlExternal) =
    viewModel.setEvent(UiEvent.CustomTabLaunched)

/** No app opens the external link of effect. */
internal fun openUrlFailure(viewModel: RoktViewModel, effect: RoktSdkContract.Effect.OpenUrlExternal) =
    viewModel.setEvent(UiEvent.CustomTabFailed(Exception(effect.url), false))
