/*
 * Shows one offer at a time inside a NavHost whose graph comes from the OneByOneFeature, and moves
 * between offers by navigating to the route for componentState.currentOffer. On the first
 * composition it navigates only if the saved shown offer differs from the current one. After that,
 * a change of offer switches the animation state to Hide and requests focus. When the fade
 * transition is configured, the finished fade-out navigates to the new offer and fades it back in.
 * The container also announces "Offer n of total" for accessibility and sends a component event
 * once on entry.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.LocalSdkProvider
import onebyone.OneByOneFeature
import uicomponent.buildModifier
import uicomponent.resolveStateStyle
import uicomponent.updateTransitionData
import app.ui.model.ComponentItemHidden
import app.ui.model.OfferState
import app.ui.model.FadeTransition

private const val ACCESSIBILITY_READOUT_TEXT = "Offer %d of %d"

@Suppress("LongMethod")
@Composable
fun OneByOne(
    uiModel: ComponentItemHidden,
    windowSize: WindowSize,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sdkProvider = LocalSdkProvider.current
    val features = sdkProvider.features
    val partnerAppConfigMode = sdkProvider.partnerInfo.partnerAppConfigMode
    // Composition fails with an error if the provider's feature map has no OneByOneFeature entry.
    val featureOne = features[OneByOneFeature::class.java] as? OneByOneFeature
        ?: error("Unable to find '${OneByOneFeature::class.java}' feature.")
    // Ensure offerIndex doesn't exceed properties size
    val maxOfferIndex = (uiModel.properties?.size ?: 0) - 1
    // Clamps the breakpoint to a valid index. With 3 properties and breakpoint 5, maxOfferIndex is
    // 2, so 2 is used. With null properties, maxOfferIndex is -1, so breakpoint 0 falls through to
    // 0.
    val offerIndex = if (breakpointIndex <= maxOfferIndex) {
        breakpointIndex
    } else if (!uiModel.properties.isNullOrEmpty()) {
        maxOfferIndex
    } else {
        0
    }
    // Saveable, so the shown offer survives recreation and the first-composition check below does
    // not navigate again to an offer already on screen.
    val currentOfferShown = rememberSaveable { mutableStateOf(0) }
    val animationState = remember { mutableStateOf(AnimationState.Show) }
    val firstCompose = remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }

    // Pops before navigating, so the back stack holds only the current offer rather than every
    // offer seen. It then reports the change and records the shown offer.
    fun onNextOffer() {
        sdkState.navController.popBackStack()
        sdkState.navController.navigate(featureOne.offerRoute(componentState.currentOffer))
        onEventSent(UiEvent.OfferChanged(componentState.currentOffer))
        currentOfferShown.value = componentState.currentOffer
    }

    // Keyed on currentOffer, so this effect restarts each time the offer changes.
    LaunchedEffect(componentState.currentOffer) {
        // After the first composition, hide the current offer to play the transition and
        // request focus while the content is hidden.
        if (firstCompose.value.not()) {
            animationState.value = AnimationState.Hide
            focusRequester.requestFocus()
        } else {
            // checks if current offer is already shown
            if (componentState.currentOffer != currentOfferShown.value) onNextOffer()
            firstCompose.value = false
        }
    }

    // Both transition and transitionPredicate must equal FadeInOutWithTween; otherwise no alpha
    // animation is applied.
    val animationModifier = if (uiModel.style.transition == FadeTransition.FadeInOutWithTween &&
        uiModel.style.transitionPredicate == FadeTransition.FadeInOutWithTween
    ) {
        val hideAlpha by animateFloatAsState(
            targetValue = when (animationState.value) {
                AnimationState.Hide -> 0f
                AnimationState.Show -> 1f
            },
            animationSpec = tween(
                durationMillis = uiModel.style.duration,
                easing = LinearEasing,
            ),
            finishedListener = {
                if (animationState.value == AnimationState.Hide) {
                    onNextOffer()
                    animationState.value = AnimationState.Show
                }
            },
            label = "",
        )
        Modifier.then(Modifier.graphicsLayer(alpha = hideAlpha))
    } else {
        Modifier
    }

    val transitionProperties = resolveStateStyle(
        uiModel.baseProperties,
        uiModel.conditionalStyles,
        windowSize,
        componentState,
        breakpointIndex,
    ).value
    // Null when currentProperties is null or has no entry at offerIndex.
    val componentProperties = uiModel.currentProperties?.getOrNull(offerIndex)?.value

    val oneByOneModifier = modifier
        .then(
            buildModifier(updateTransitionData(
                transitionProperties,
                componentProperties,
                uiModel.baseProperties,
                componentState.isDarkModeEnabled,
                uiModel.offset,
            ), componentState.isDarkModeEnabled),
        )
        .semantics {
            // Uses a 1-based position: with currentOffer 0 and totalOffer 3, this reads "Offer 1
            // of 3".
            contentDescription = ACCESSIBILITY_READOUT_TEXT.format(
                componentState.currentOffer + 1,
                componentState.totalOffer,
            )
        }
        .focusRequester(focusRequester)
        .focusable()
    // Falls back to centring when no alignment exists for offerIndex.
    val alignment = uiModel.alignment.getOrNull(offerIndex)?.value ?: Alignment.Center

    Box(
        modifier = oneByOneModifier,
        contentAlignment = alignment,
    ) {
        // The NavHost is composed only when a ViewModelStoreOwner is available; otherwise the Box
        // stays empty.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = featureOne.startDestination(),
                modifier = animationModifier,
            ) {
                featureOne.buildNavGraph(
                    builder = this,
                    navController = sdkState.navController,
                    features = features,
                    partnerAppConfigMode = partnerAppConfigMode,
                    onInternalEvent = { onEventSent(it) },
                    onBackEvent = { onEventSent(it) },
                )
            }
        }
    }

    // Keyed on Unit, so this runs once when the composable enters composition, not on each offer
    // change.
    LaunchedEffect(Unit) {
        onEventSent(UiEvent.ComponentEvent(1))
    }
}
