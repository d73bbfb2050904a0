/*
 * Renders grouped offers in pages whose size depends on the breakpoint, inside a NavHost whose
 * graph comes from the required NavigationFeature. When the state's current offer changes, the
 * effect sets the content to hide. In the fade configuration, the end of the fade-out calls
 * onNextOffer, which swaps the route to the first offer of the new page and reports OfferChanged,
 * and then the content fades back in. The remembered currentOfferShown, animationState and
 * firstCompose values are shared by the effect, the animation listener and onNextOffer. The Box
 * styling combines the state-resolved transition style with the grouped properties at a clamped
 * breakpoint index.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import app.ui.model.FadeTransition
import app.ui.model.GroupedUiModel
import app.ui.model.OfferState
import app.ui.model.safeViewableItem
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.ui.AnimationState.Hide
import com.raltetia.roktsdk.ui.AnimationState.Show
import navigation.NavigationFeature
import uicomponent.buildModifier
import uicomponent.resolveStateStyle
import uicomponent.updateTransitionData

@Composable
internal fun Grouped(
    uiModel: GroupedUiModel,
    windowSize: WindowSize,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val features = LocalSdkProvider.current.features
    val partnerAppConfigMode = LocalSdkProvider.current.partnerInfo.partnerAppConfigMode
    // Composition fails with IllegalStateException when the provider's feature map has no
    // NavigationFeature entry.
    val navigationFeature = features[NavigationFeature::class.java] as? NavigationFeature
        ?: throw IllegalStateException("Unable to find '${NavigationFeature::class.java}' feature.")
    // Clamps the breakpoint to the last properties index. For example, with 3 properties,
    // breakpoint 1 gives 1 and breakpoint 5 gives 2; null or empty properties give 0.
    val propertyIndex = when {
        breakpointIndex <= (uiModel.properties?.size ?: 0) - 1 -> breakpointIndex
        !uiModel.properties.isNullOrEmpty() -> (uiModel.properties?.size ?: 0) - 1
        else -> 0
    }

    // Index of the first offer on the page currently navigated to; it starts at 0 and only
    // onNextOffer updates it.
    val currentOfferShown = remember { mutableStateOf(0) }
    val animationState = remember { mutableStateOf(Show) }
    // Lets the effect treat its first run as setup rather than as an offer change.
    val firstCompose = remember { mutableStateOf(true) }

    // On an offer change the current offers are animated out; on the first composition the
    // shown offer index is determined out of the corresponding viewable items
    LaunchedEffect(componentState.currentOffer) {
        // Later offer changes only trigger the hide animation; in the fade branch the navigation
        // waits until the fade-out finishes.
        if (firstCompose.value.not()) {
            animationState.value = Hide
        } else {
            val viewableItem = safeViewableItem(breakpointIndex, uiModel.viewableIndices)
            // Rounds the offer down to the start of its page. For example, offer 5 with 2 viewable
            // items gives 4, and since 4 differs from the initial 0, the first composition
            // navigates straight to that page.
            val shownCurrentOfferIndex =
                componentState.currentOffer - componentState.currentOffer % viewableItem
            if (shownCurrentOfferIndex != currentOfferShown.value) {
                sdkState.onNextOffer(
                    breakpointIndex,
                    uiModel,
                    componentState,
                    navigationFeature,
                    onEventSent,
                    currentOfferShown
                )
            }
            firstCompose.value = false
        }
    }

    val animatedModifier =
        if (uiModel.transitionUiModel.enter == FadeTransition.FadeInOutWithTween &&
            uiModel.transitionUiModel.exit == FadeTransition.FadeInOutWithTween
        ) {
            // Animates alpha toward 0 on Hide and toward 1 on Show, over the model's duration.
            val alpha by animateFloatAsState(
                targetValue = when (animationState.value) {
                    Hide -> 0f
                    Show -> 1f
                },
                animationSpec = tween(
                    durationMillis = uiModel.transitionUiModel.duration,
                    easing = LinearOutSlowInEasing
                ),
                label = "",
                finishedListener = {
                    if (animationState.value == Hide) {
                        // Runs only at the end of a fade-out, so the route swap happens while the
                        // content is invisible, before the content fades back in.
                        sdkState.onNextOffer(
                            breakpointIndex,
                            uiModel,
                            componentState,
                            navigationFeature,
                            onEventSent,
                            currentOfferShown
                        )
                        animationState.value = Show
                    }
                }
            )
            Modifier.then(Modifier.graphicsLayer(alpha = alpha))
        } else {
            // Without a paired fade enter and exit, no alpha animation is applied.
            Modifier
        }
    val stateSpecificTransitionData = resolveStateStyle(
        uiModel.transitionProperty, uiModel.transitionPredicates, windowSize, componentState, breakpointIndex
    ).value
    // Takes the default grouped style at the clamped index, or null when absent, and merges it
    // with the resolved transition style for the Box.
    val stateSpecificGroupedData = uiModel.groupedProperties?.getOrNull(propertyIndex)?.default
    val transitionData = updateTransitionData(
        backgroundStyleData = stateSpecificTransitionData,
        pseudoState = stateSpecificGroupedData,
        transitionProperty = uiModel.transitionProperty,
        isDarkMode = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration
    )

    Box(
        modifier = modifier
            .then(
                buildModifier(
                    style = transitionData,
                    isDarkMode = componentState.isDarkModeEnabled
                )
            ),
        contentAlignment = uiModel.contentAlignments[propertyIndex].default
    ) {
        // NavHost needs a ViewModelStoreOwner; without one, the Box renders empty.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = navigationFeature.startDestination(),
                modifier = animatedModifier
            ) {
                // OfferInteraction events passed up from the offer content are copied with
                // isGroupedOffer set to true exactly when one item is viewable per page; other
                // events pass through unchanged.
                navigationFeature.buildNavGraph(
                    graphBuilder = this,
                    navController = sdkState.navController,
                    features = features,
                    partnerAppConfigMode = partnerAppConfigMode,
                    viewableItemCount = safeViewableItem(
                        breakpointIndex, uiModel.viewableIndices
                    ),
                    onEventSent = { onEventSent(it) },
                    uiContent = { event ->
                        onEventSent(
                            when (event) {
                                is UiEvent.OfferInteraction -> event.copy(
                                    isGroupedOffer = safeViewableItem(
                                        breakpointIndex, uiModel.viewableIndices
                                    ) == 1
                                )

                                else -> event
                            }
                        )
                    }
                )
            }
        }
    }
    // Keyed on Unit, so this reports once per entry into composition, not on each offer change.
    LaunchedEffect(Unit) {
        // Reports the number of offers shown per page for the current breakpoint
        onEventSent(
            UiEvent.PageChanged(
                count = safeViewableItem(
                    breakpointIndex, uiModel.viewableIndices
                )
            )
        )
    }
}

/**
 * Moves navigation to the page containing the state's current offer and records it as shown.
 */
private fun RoktSdkState.onNextOffer(
    breakpointIndex: Int,
    uiModel: GroupedUiModel,
    componentState: OfferState,
    navigationFeature: NavigationFeature,
    onEventSent: (UiEvent) -> Unit,
    currentOfferShown: MutableState<Int>,
) {
    val nextViewableItem = safeViewableItem(breakpointIndex, uiModel.viewableIndices)
    val nextOfferTargetIndex =
        componentState.currentOffer - (componentState.currentOffer % nextViewableItem)
    // Popping first means the new offer route replaces the current one instead of stacking on top
    // of it.
    navController.popBackStack()
    navController.navigate(navigationFeature.offerRoute(nextOfferTargetIndex))
    // The event carries the page-start index and the page size, e.g. 4 and 2 for offer 5.
    onEventSent(
        UiEvent.OfferChanged(
            removePreviousOffer = nextOfferTargetIndex,
            count = nextViewableItem
        )
    )
    currentOfferShown.value = nextOfferTargetIndex
}
