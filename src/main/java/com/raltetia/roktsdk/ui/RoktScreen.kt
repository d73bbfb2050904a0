/*
 * Hosts a Rokt placement in Compose. RoktScreen checks that the SDK is initialised, registers the
 * partner's callbacks with the application state repository, builds a per-execute dependency
 * component and gets a RoktViewModel keyed by executeId plus pluginId. It sends load events to the
 * view model, collects its effects to close the placement, start sheet or overlay activities or
 * open URLs, and renders RoktPlacement only while the view state is Success. RoktPlacement
 * resolves window size and breakpoint and renders each child through DistributionComponent.
 * interceptTap watches the Initial pointer pass so the screen can mark the placement as interacted
 * before children handle the touch.
 */
package com.raltetia.roktsdk.ui

import analytics.LocalAnalyticsProvider
import android.content.ActivityNotFoundException
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.BaseViewState
import com.raltetia.core.ui.LayoutIssue
import com.raltetia.core.ui.UiEvent
import impl.FontFamilyStoreImpl
import com.raltetia.core.utilities.eventKey
import com.raltetia.core.utilities.openUrl
import com.raltetia.core.utilities.wrap
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.application.LocalAppProvider
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import com.raltetia.roktsdk.ui.views.isEffectivelyVisible
import com.raltetia.roktsdk.ui.views.isLayoutMisSized
import com.raltetia.roktsdk.ui.views.isViewCutOff
import app.ui.image.LocalImageLoader
import rokt.core.di.Inject
import rokt.core.di.LocalCommonProvider
import rokt.core.di.LocalFontFamilyStore
import rokt.core.di.LocalPluginId
import rokt.core.di.getViewModelFactory
import uicomponent.Component
import model.ComponentState
import model.ComponentUiModel
import model.LayoutUiModel
import platform.CustomTabRequest
import platform.rememberBreakpoint
import platform.rememberCustomTabLauncher
import platform.rememberDarkMode
import platform.rememberWindowSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference

/**
 * Milliseconds waited after the Success content first composes before the host view is checked for
 * being cut off, hidden or mis-sized.
 */
private const val LAYOUT_BOUNDING_BOX_CHECK_DELAY_MILLIS = 1000L

/**
 * Renders one layout model with the current window size and breakpoint, giving every nested child
 * the same state, component state and event sink.
 */
@Composable
internal fun RoktPlacement(
    uiModel: LayoutUiModel,
    componentState: ComponentState,
    closePlacement: Boolean,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onEventSent: (UiEvent) -> Unit
) {
    // Returning early drops the whole placement from composition; RoktScreen sets this flag when
    // the view model emits ClosePlacement.
    if (closePlacement) return

    // The breakpoint is chosen from the values of componentState.breakpoints, so an empty
    // breakpoint map leaves rememberBreakpoint with an empty list.
    val state = rememberRoktSdkState(
        rememberWindowSize(
            wrap(LocalContext.current)
        ),
        rememberBreakpoint(
            wrap(LocalContext.current),
            componentState.breakpoints.values.toList()
        ),
        navController = navController
    )
    val windowSize = state.windowSize
    val breakpoint = state.breakpoint

    // Children are not rendered directly; each goes through DistributionComponent with the same
    // state, so nested layouts react to the same size and breakpoint changes.
    Component(
        uiModel = uiModel,
        windowSize = windowSize,
        breakpoint = breakpoint,
        componentState = componentState,
        modifier = modifier,
        content = { childModel: ComponentUiModel, childModifier: Modifier ->
            DistributionComponent(
                childModel,
                state.windowSize,
                state.breakpoint,
                state,
                componentState,
                onEventSent,
                childModifier
            )
        },
        onEventSent = onEventSent,
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod", "UNUSED_PARAMETER")
internal fun RoktScreen(
    modifier: Modifier = Modifier,
    sdkTriggered: Boolean = true,
    viewName: String = "defaultView",
    executeId: String = "",
    pluginId: String? = null,
    attributes: Map<String, String>? = null,
    location: String? = null,
    is2Step: Boolean = false,
    fulfillmentAttributes: Map<String, String>? = null,
    timeStampedViewName: String? = null,
    partnerAppConfigMode: PartnerAppConfigMode? = null,
    onLoad: () -> Unit = {},
    onShouldShowLoadingIndicator: () -> Unit = {},
    onShouldHideLoadingIndicator: () -> Unit = {},
    onUnload: (Rokt.UnloadReasons) -> Unit = {},
    onEventHandler: (Rokt.RoktEventType) -> Unit = {},
    onEvent: (RoktEvent) -> Unit = {},
) {
    // Read once per composition entry; if the SDK was not initialised then, nothing renders and
    // later initialisation is not rechecked here.
    val sdkInit = remember { Rokt.roktImplementation.isSdkInitialised() }
    if (!sdkInit) return

    // Adapts the partner's lambdas to RoktCallback; remembered without keys, so it keeps the
    // lambdas from the first composition.
    val rtCallback = remember {
        object : Rokt.RoktCallback {
            override fun onLoad() {
                onLoad.invoke()
            }

            override fun onUnload(reason: Rokt.UnloadReasons) {
                onUnload.invoke(reason)
            }

            override fun onShouldShowLoadingIndicator() {
                onShouldShowLoadingIndicator.invoke()
            }

            override fun onShouldHideLoadingIndicator() {
                onShouldHideLoadingIndicator.invoke()
            }
        }
    }

    val eventListener = remember {
        object : RoktEventListener {
            override fun onEvent(event: RoktEvent) {
                onEvent.invoke(event)
            }
        }
    }
    // Only the event type reaches onEventHandler; the handler argument is not passed on.
    val ele = remember {
        object : Rokt.RoktEventCallback {
            override fun onEvent(eventType: Rokt.RoktEventType, roktEventHandler: Rokt.RoktEventHandler) {
                onEventHandler.invoke(eventType)
            }
        }
    }

    // The key is a string concatenation, so a null pluginId adds the text null: executeId "e1"
    // with no plugin gives "e1null". Changing either value rebuilds the component and, for
    // non-plugin screens, registers the callbacks again. Only screens without a pluginId register
    // a state bag and event listener; the load callback is held through a WeakReference, while the
    // event callback is passed as is.
    val sdkComponent = remember(executeId + pluginId) {
        if (pluginId == null) {
            Rokt.roktImplementation.appProvider.applicationStateRepository.addExecuteStateBag(
                executeId = executeId,
                viewName = viewName,
                attributes = attributes,
                roktCallback = WeakReference(rtCallback),
                roktEventCallback = ele
            )
            Rokt.roktImplementation.appProvider.applicationStateRepository.addEventListener(
                viewName.eventKey(),
                eventListener
            )
        }
        // The component gets the partner data, an empty plugin id when none is given, the
        // executeId, and the temporary execute lifecycle looked up by timeStampedViewName or an
        // empty name.
        val appProvider = Rokt.roktImplementation.appProvider
        DaggerRoktSdkComponent.factory().create(
            appProvider,
            PartnerDataInfo(
                executeId,
                viewName,
                attributes,
                partnerAppConfigMode = partnerAppConfigMode
            ),
            pluginId ?: "",
            executeId,
            appProvider.applicationStateRepository.getTempExecuteLifecycle(
                timeStampedViewName ?: ""
            )
        )
    }
    // Everything below needs a ViewModelStoreOwner; without one RoktScreen composes nothing, sends
    // no events and collects no effects.
    Inject(sdkComponent.viewModelFactory) {
        if (LocalViewModelStoreOwner.current != null) {
            val key = executeId + pluginId
            val factory = getViewModelFactory()
            // Uses the same executeId plus pluginId key as the component, so each execute or
            // plugin gets its own view model within the store owner, created through the injected
            // factory with a saved state handle.
            val viewModel: RoktViewModel = viewModel(key = key) {
                factory.create(RoktViewModel::class.java, createSavedStateHandle())
            }
            // Both launcher outcomes go back to the view model; on failure the failed URL becomes
            // the exception message and moveToNextOffer is passed through.
            val customTabLauncher = rememberCustomTabLauncher(
                { viewModel.setEvent(UiEvent.CustomTabLaunched) },
                { failedUrl, moveToNextOffer ->
                    viewModel.setEvent(
                        UiEvent.CustomTabFailed(
                            Exception(failedUrl),
                            moveToNextOffer
                        )
                    )
                }
            )
            // The partner's config mode, converted, or null when none was given, decides the
            // dark-mode flag.
            val isDarkMode = rememberDarkMode(
                partnerAppConfigMode?.toRtModelsConfigMode()
            )
            var closePlacement by remember {
                mutableStateOf(false)
            }
            val context: android.content.Context = LocalContext.current
            // When sdkTriggered is false only the setup above runs: no load events, no effect
            // handling and no rendering.
            if (sdkTriggered) {
                // Keyed on the dark-mode flag, so a theme change sends ScreenLoaded or
                // PluginLoaded again with the new value.
                LaunchedEffect(isDarkMode) {
                    if (pluginId == null) {
                        viewModel.setEvent(
                            UiEvent.ScreenLoaded(
                                location ?: "",
                                isDarkMode
                            )
                        )
                    } else {
                        viewModel.setEvent(
                            UiEvent.PluginLoaded(
                                isDarkMode
                            )
                        )
                    }
                }
                // Sent only for a non-empty map, and again whenever a map that is not equal to the
                // last one arrives.
                if (fulfillmentAttributes != null && fulfillmentAttributes.isNotEmpty()) {
                    LaunchedEffect(fulfillmentAttributes) {
                        viewModel.setEvent(
                            UiEvent.FulfillmentAttributes(
                                fulfillmentAttributes
                            )
                        )
                    }
                }

                // Collects effects for as long as this branch stays composed; effects that match
                // no branch are ignored.
                LaunchedEffect(viewModel.effect) {
                    viewModel.effect.onEach { effect ->
                        when {
                            // Sets the flag that makes RoktPlacement return early, so the
                            // placement disappears on the next recomposition.
                            effect == RoktSdkContract.Effect.ClosePlacement -> {
                                closePlacement = true
                                // Its execute hears the placement closed, as from the sheet's and overlay's screens.
                                Rokt.roktImplementation.onClosed(executeId, pluginId.orEmpty())
                            }

                            // The activity is held weakly; if it has already been collected, no
                            // sheet is started and no event is reported.
                            effect is RoktSdkContract.Effect.OpenBottomSheetLayout -> {
                                effect.activity.get()?.let { activity ->
                                    BottomSheetActivity.startActivity(
                                        activity,
                                        effect.partnerDataInfo,
                                        effect.pluginId,
                                        executeId
                                    )
                                }
                            }

                            effect is RoktSdkContract.Effect.OpenOverlayLayout -> {
                                effect.activity.get()?.let { activity ->
                                    OverlayActivity.startActivity(
                                        activity,
                                        effect.partnerDataInfo,
                                        effect.pluginId,
                                        executeId
                                    )
                                }
                            }

                            // The outcome is reported back to the view model through
                            // openUrlSuccess or openUrlFailure.
                            effect is RoktSdkContract.Effect.OpenUrlExternal -> {
                                openUrl(
                                    context,
                                    effect.url,
                                    {
                                        openUrlSuccess(
                                            viewModel,
                                            effect
                                        )
                                    },
                                    {
                                        openUrlFailure(
                                            viewModel,
                                            effect
                                        )
                                    }
                                )
                            }

                            // A missing browser activity is reported the same way as the
                            // launcher's own failure callback, keeping the effect's
                            // moveToNextOffer.
                            effect is RoktSdkContract.Effect.OpenUrlInternal -> {
                                try {
                                    customTabLauncher.launch(
                                        CustomTabRequest(
                                            effect.url,
                                            effect.moveToNextOffer
                                        )
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    viewModel.setEvent(
                                        UiEvent.CustomTabFailed(
                                            e,
                                            effect.moveToNextOffer
                                        )
                                    )
                                }
                            }
                        }
                    }.collect()
                }

                // A fresh NavController is remembered per RoktScreen and handed to RoktPlacement,
                // so placements do not share navigation state.
                val navController = rememberNavController()
                // Collection stops while the lifecycle is below started; any state other than
                // Success renders nothing.
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()

                when (val uiStateResult = viewState) {
                    is BaseViewState.Success -> {

                        // Shadows the parameter: the explicit pluginId wins, then the one in the
                        // loaded data, then an empty string; a null parameter with data pluginId
                        // "p7" gives "p7".
                        val pluginId = pluginId ?: uiStateResult.data?.pluginId ?: ""

                        // Supplies the app, SDK component, plugin id, font store and image loader
                        // to every component below through composition locals.
                        CompositionLocalProvider(
                            LocalAppProvider provides Rokt.roktImplementation.appProvider,
                            LocalAnalyticsProvider provides Rokt.roktImplementation.appProvider,
                            LocalCommonProvider provides Rokt.roktImplementation.appProvider,
                            LocalSdkProvider provides sdkComponent,
                            LocalPluginId provides pluginId,
                            LocalFontFamilyStore provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
                            LocalImageLoader provides Rokt.roktImplementation.imageLoader
                        ) {
                            val state =
                                (viewState as BaseViewState.Success<RoktSdkContract.SdkViewState>).data
                            // Keyed by hash code, so a new model with the same hash keeps the
                            // earlier instance and avoids recomposing children.
                            val uiModel = remember(state.uiModel.hashCode()) { state.uiModel }
                            // Set by the tap interceptor; it never goes back to false, so
                            // Interacted is sent at most once while this branch stays composed.
                            var isInteracted by remember {
                                mutableStateOf(false)
                            }
                            // Set on the first global layout of the placement; it also never
                            // resets, so Interactive is sent at most once.
                            var isInteractive by remember {
                                mutableStateOf(false)
                            }
                            // Sent once each time the Success branch enters composition.
                            LaunchedEffect(Unit) {
                                viewModel.setEvent(UiEvent.ScreenOpened)
                            }
                            val view = LocalView.current

                            val roktSdkConfig = Rokt.roktImplementation.appProvider.roktSdkConfig
                            // Layout checks run only when this feature flag is enabled in the SDK
                            // config.
                            if (roktSdkConfig.isFeatureEnabled("mobile-sdk-use-bounding-box")) {
                                LaunchedEffect(Unit) {
                                    delay(LAYOUT_BOUNDING_BOX_CHECK_DELAY_MILLIS)

                                    // The three checks are independent, so one view can report
                                    // several layout issues in the same pass.
                                    if (view.isViewCutOff()) viewModel.setEvent(
                                        UiEvent.LayoutIssue(
                                            LayoutIssue.LAYOUT_CUTOFF
                                        )
                                    )
                                    if (!view.isEffectivelyVisible()) viewModel.setEvent(
                                        UiEvent.LayoutIssue(
                                            LayoutIssue.LAYOUT_HIDDEN
                                        )
                                    )
                                    if (view.isLayoutMisSized()) viewModel.setEvent(
                                        UiEvent.LayoutIssue(
                                            LayoutIssue.LAYOUT_MISSIZED
                                        )
                                    )
                                }
                            }
                            // The pointer handler comes first and watches the Initial pass, so
                            // taps are seen before children consume them; the caller's modifier is
                            // appended last.
                            val placementModifier = Modifier.pointerInput(Unit) {
                                interceptTap(onTap = { isInteracted = true })
                            }.semantics {
                                testTagsAsResourceId = false
                            }.onGloballyPositioned {
                                isInteractive = true
                            }.then(modifier)
                            RoktPlacement(
                                uiModel = uiModel,
                                componentState = state.componentState,
                                closePlacement = closePlacement,
                                navController = navController,
                                modifier = placementModifier,
                                onEventSent = { viewModel.setEvent(it) }
                            )
                            // The effect enters composition only once the flag becomes true and
                            // keys on Unit, so it fires a single time.
                            if (isInteractive) LaunchedEffect(Unit) {
                                viewModel.setEvent(UiEvent.Interactive)
                            }
                            if (isInteracted) LaunchedEffect(Unit) {
                                viewModel.setEvent(UiEvent.Interacted)
                            }
                        }
                        // Sent once per entry into the Success branch, after the placement content
                        // is set up.
                        LaunchedEffect(Unit) {
                            viewModel.setEvent(UiEvent.ScreenDisplayed)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Calls [onTap] when a gesture's first pointer delivers an event on [pass] that is not consumed.
 */
suspend fun PointerInputScope.interceptTap(
    pass: PointerEventPass = PointerEventPass.Initial,
    onTap: (() -> Unit)? = null,
) {
    coroutineScope {
        // With no callback the function returns at once and installs no gesture loop.
        onTap ?: return@coroutineScope
        awaitEachGesture {
            val down = awaitFirstDown(
                pass = pass,
            )
            var event: PointerEvent
            // The loop keeps reading events while the down pointer's change is consumed and ends
            // at the first event where it is not consumed or is missing. For example, a tap whose
            // next event arrives unconsumed calls onTap once, ends the loop and waits for the next
            // gesture.
            do {
                event = awaitPointerEvent(pass)
                // Only the first change in each event is checked, so if another pointer is listed
                // first, that event cannot trigger onTap.
                val change = event.changes[0]
                if (change.id == down.id) {
                    if (!change.isConsumed) {
                        onTap()
                    }
                }
            } while (event.changes.any { it.id == down.id && it.isConsumed })
        }
    }
}
