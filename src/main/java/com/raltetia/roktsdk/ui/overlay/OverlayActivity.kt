package com.raltetia.roktsdk.ui.overlay

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import app.ui.model.OfferState
import app.ui.model.OverlayUiModel
import androidx.navigation.NavHostController
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import registry.getWidgetRegistry
import widget.getWidgetBreakpointValueFromRegistry
import widget.getWidgetColorThemeFromRegistry
import uicomponent.overlayComponent

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OverlayScreen(
    uiModel: OverlayUiModel,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    // These flags only ever go from false to true, so each event below is sent at most once while
    // this screen stays in composition.
    var isInteracted by remember { mutableStateOf(false) }
    var isInteractive by remember { mutableStateOf(false) }
    var isClosedByBackdrop by remember { mutableStateOf(false) }
    val roktSdkState = rememberRoktSdkState(
        colors = getWidgetRegistry(LocalContext.current).getWidgetColorThemeFromRegistry(),
        breakpoints = getWidgetRegistry(LocalContext.current)
            .getWidgetBreakpointValueFromRegistry(componentState.breakpoints.values.toList()),
        navHostController = navController,
    )

    // On back press, report the dismissal unless the overlay was already closed via the backdrop
    BackHandler(true) {
        if (!isClosedByBackdrop) {
            onEventSent(UiEvent.BackPressed)
        }
    }

    // Flag the first touch without consuming the event
    val newModifier = modifier.pointerInteropFilter {
        // This runs on every pointer event, but setting it to true again changes nothing.
        isInteracted = true
        false
    }
    val componentModifier = newModifier.onGloballyPositioned {
        isInteractive = true
    }

    overlayComponent(
        overlayModel = uiModel,
        windowSize = roktSdkState.windowSize,
        data = componentState,
        onEventReceived = onEventSent,
        breakpoint = roktSdkState.breakpoint,
        onDismiss = { isClosedByBackdrop = true },
        onRenderNestedModel = { model, renderModifier ->
            DistributionComponent(
                model = model,
                windowSize = roktSdkState.windowSize,
                breakpoint = roktSdkState.breakpoint,
                sdkState = roktSdkState,
                data = componentState,
                onEventSent = onEventSent,
                modifier = renderModifier,
            )
        },
        modifier = componentModifier,
    )

    // Report once the overlay content has been laid out
    if (isInteractive) {
        // Keyed on Unit, the effect starts when this branch first composes and is not restarted by
        // later recompositions.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.LayoutInteractive)
        }
    }
    // Report the first touch on the overlay
    if (isInteracted) {
        // Same once-only launch as above, here after the first touch.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.LayoutInteracted)
        }
    }
}

/**
 * On API 33 and above this uses the typed lookup. Older versions use the deprecated untyped call
 * and cast the result. A null bundle or a missing key yields null.
 */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle?.getParcelableCompat(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    this?.getParcelable(key, T::class.java)
} else {
    this?.getParcelable<Parcelable>(key) as T?
}
