/*
 * OverlayActivity reads a PartnerDataInfo from its launch intent and builds a Dagger component
 * from it, which supplies the RoktViewModel factory. It forwards dark mode and screen events to
 * that view model and turns its effects into closing the activity or opening URLs. Once the view
 * state is Success, it provides the SDK composition locals and shows the placement. An
 * OverlayUiModel goes to OverlayScreen, and any other model goes into a centered card over a dim
 * backdrop. OverlayScreen reports back presses, first layout and first touch as UiEvents. Closing
 * through finish() or a finishing destroy calls Rokt's onClosed exactly once, guarded by the
 * closed flag.
 */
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
import com.raltetia.core.utilities.wrap
import platform.rememberBreakpoint
import platform.rememberWindowSize
import uicomponent.OverlayComponent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.ui.BaseViewState
import com.raltetia.core.utilities.openExternalUrl
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.application.LocalAppProvider
import com.raltetia.roktsdk.ui.RoktPlacement
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.bottomsheet.OnCreateViewModelFactory
import impl.FontFamilyStoreImpl
import app.ui.image.LocalImageLoader
import platform.isDarkModeEnabled
import rokt.core.di.Inject
import rokt.core.di.LocalCommonProvider
import rokt.core.di.LocalFontFamilyStore
import rokt.core.di.LocalPluginId
import rokt.core.di.getViewModelFactory

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OverlayScreen(
    uiModel: OverlayUiModel,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    // isInteracted is set by the pointer filter, isInteractive on the first layout pass, and
    // isClosedByBackdrop by OverlayComponent's backdrop callback; none of them is ever reset to
    // false.
    var isInteracted by remember { mutableStateOf(false) }
    var isInteractive by remember { mutableStateOf(false) }
    var isClosedByBackdrop by remember { mutableStateOf(false) }
    // The breakpoint is chosen from the values of componentState.breakpoints for the current
    // window, and the resulting state is shared by OverlayComponent and the DistributionComponent
    // it hosts.
    val roktSdkState = rememberRoktSdkState(
        rememberWindowSize(wrap(LocalContext.current)),
        rememberBreakpoint(wrap(LocalContext.current), componentState.breakpoints.values.toList()),
        navController = navController,
    )

    // On back press, report the dismissal unless the overlay was already closed via the backdrop
    BackHandler(true) {
        if (!isClosedByBackdrop) {
            onEventSent(UiEvent.BackPressed)
        }
    }

    // Flag the first touch without consuming the event
    val newModifier = modifier.pointerInteropFilter {
        // This runs on every pointer event; assigning true again does not recompose, so only the
        // first touch changes anything.
        isInteracted = true
        false
    }
    // onGloballyPositioned runs after every layout pass; the flag only matters the first time it
    // flips to true.
    val componentModifier = newModifier.onGloballyPositioned {
        isInteractive = true
    }

    // Window size and breakpoint are passed twice: as OverlayComponent's contentId and
    // propertyIndex, and again to DistributionComponent, which draws the model given by the
    // content slot using the modifier that slot supplies.
    OverlayComponent(
        uiModel = uiModel,
        contentId = roktSdkState.windowSize,
        componentState = componentState,
        onEventSent = onEventSent,
        propertyIndex = roktSdkState.breakpoint,
        onClosedByBackdrop = { isClosedByBackdrop = true },
        content = { model, renderModifier ->
            DistributionComponent(
                layout = model,
                windowSize = roktSdkState.windowSize,
                breakpoint = roktSdkState.breakpoint,
                state = roktSdkState,
                componentState = componentState,
                onEventSent = onEventSent,
                modifier = renderModifier,
            )
        },
        modifier = componentModifier,
    )

    // Report once the overlay content has been laid out
    if (isInteractive) {
        // A LaunchedEffect keyed on Unit starts when this branch first enters composition. Because
        // the flag never goes back to false, the event is sent at most once while this screen
        // stays composed.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.LayoutInteractive)
        }
    }
    // Report the first touch on the overlay
    if (isInteracted) {
        // Same once-only rule as above, applied to the first touch instead of the first layout.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.LayoutInteracted)
        }
    }
}

/**
 * On API 33 and later the typed getParcelable is used; older versions fall back to the deprecated
 * untyped call and a cast. A null bundle yields null on either path.
 */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle?.getParcelableCompat(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    this?.getParcelable(key, T::class.java)
} else {
    this?.getParcelable<Parcelable>(key) as T?
}

/**
 * Shows a placement whose layout code is MobileSdk.OverlayLayout or LightboxLayout through the
 * placement's view model: an overlay layout by [OverlayScreen], any other layout in the middle of the
 * screen over a dimmed backdrop. It closes on a response
 * that completes the placement, on back or a tap on the backdrop; the SDK is told when it closed.
 */
class OverlayActivity : ComponentActivity() {

    /**
     * Set only after onCreate finds valid extras; reportClosed needs it for the executeId and
     * placementId.
     */
    private var info: PartnerDataInfo? = null
    /**
     * Both finish() and onDestroy call reportClosed, so this flag keeps onClosed from firing
     * twice.
     */
    private var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = partnerDataInfo()
        // Without extras the activity closes at once; info stays null, so reportClosed marks the
        // activity closed but reports nothing.
        if (info == null) {
            finish()
            return
        }
        this.info = info
        setContent {
            val appProvider = Rokt.roktImplementation.appProvider
            // remember builds the component once for this composition instead of on every
            // recomposition.
            val component = remember {
                DaggerRoktSdkComponent.factory().create(
                    inAppSdkAppProvider = appProvider,
                    partnerDataInfo = info,
                    pluginId = info.placementId,
                    executeId = info.executeId,
                    tempExecutionLifecycle = appProvider.applicationStateRepository.getTempExecuteLifecycle(info.timeStampedViewName.orEmpty()),
                )
            }
            // Inside this block, getViewModelFactory returns the component's factory.
            Inject(component.viewModelFactory) {
                val factory = getViewModelFactory()
                // viewModel() scopes the instance to this activity, so recompositions and
                // configuration changes reuse the same RoktViewModel.
                val viewModel = viewModel<RoktViewModel>(
                    factory = viewModelFactory { addInitializer(RoktViewModel::class, OnCreateViewModelFactory(factory)) }
                )
                val isDarkMode = isDarkModeEnabled(info.partnerAppConfigMode?.value)
                // Keyed on the value, so the event is sent again whenever dark mode changes.
                LaunchedEffect(isDarkMode) { viewModel.setEvent(UiEvent.DarkModeChanged(isDarkMode)) }
                // ClosePlacement goes through the finish() override below, which reports the
                // closure first.
                LaunchedEffect(viewModel.effect) {
                    viewModel.effect.collect { effect ->
                        when (effect) {
                            RoktSdkContract.Effect.ClosePlacement -> finish()
                            is RoktSdkContract.Effect.OpenUrlExternal, is RoktSdkContract.Effect.OpenUrlInternal -> {
                                // Both URL effects are handled the same way. Success sends
                                // CustomTabLaunched; failure sends CustomTabFailed with an
                                // Exception whose message is the URL, plus false.
                                val url = (effect as? RoktSdkContract.Effect.OpenUrlExternal)?.url
                                    ?: (effect as RoktSdkContract.Effect.OpenUrlInternal).url
                                openExternalUrl(this@OverlayActivity, url, { viewModel.setEvent(UiEvent.CustomTabLaunched) }, {
                                    viewModel.setEvent(UiEvent.CustomTabFailed(Exception(url), false))
                                })
                            }
                            else -> Unit
                        }
                    }
                }
                // Collection pauses while the lifecycle is below STARTED, so nothing is shown
                // until the view model emits a Success state.
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                val navController = rememberNavController()
                (viewState as? BaseViewState.Success<RoktSdkContract.SdkViewState>)?.data?.let { state ->
                    CompositionLocalProvider(
                        LocalAppProvider provides appProvider,
                        LocalCommonProvider provides appProvider,
                        LocalSdkProvider provides component,
                        LocalPluginId provides info.placementId,
                        LocalFontFamilyStore provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
                        LocalImageLoader provides Rokt.roktImplementation.imageLoader,
                    ) {
                        // OverlayScreen registers its own BackHandler later in composition, so for
                        // overlay layouts that handler takes precedence over this one.
                        BackHandler { viewModel.setEvent(UiEvent.BackPressed) }
                        // Sent once, when the Success branch first composes.
                        LaunchedEffect(Unit) { viewModel.setEvent(UiEvent.ScreenShown) }
                        // Any model that is not an OverlayUiModel, such as a lightbox layout,
                        // takes the Box branch with the 40% black backdrop.
                        val overlay = state.uiModel as? OverlayUiModel
                        if (overlay != null) {
                            OverlayScreen(overlay, state.componentState, { viewModel.setEvent(it) }, navController)
                        } else Box(
                            Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.4f))
                                .clickable(remember { MutableInteractionSource() }, indication = null) {
                                    // The indication is null, so taps on the backdrop show no
                                    // ripple; the view model decides whether a backdrop click
                                    // closes the placement.
                                    viewModel.setEvent(UiEvent.BackdropClicked)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The empty clickable in the card's modifier takes taps on the card
                            // itself, so they never reach the backdrop's BackdropClicked handler;
                            // the two paddings place a 16dp white border between outer margin and
                            // content.
                            RoktPlacement(
                                uiModel = state.uiModel,
                                componentState = state.componentState,
                                closePlacement = false,
                                navController = navController,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                                    .background(Color.White)
                                    .clickable(remember { MutableInteractionSource() }, indication = null) {}
                                    .padding(16.dp),
                                onEventSent = { viewModel.setEvent(it) },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the intent has no extras or no entry under PartnerDataInfo.KEY.
     */
    private fun partnerDataInfo(): PartnerDataInfo? = intent.extras.getParcelableCompat(PartnerDataInfo.KEY)

    /**
     * Reporting before super.finish() means every programmatic close, ClosePlacement included,
     * notifies the SDK.
     */
    override fun finish() {
        reportClosed()
        super.finish()
    }

    override fun onDestroy() {
        // This covers finishing paths that skip the finish() override. A configuration-change
        // destroy has isFinishing false, so it reports nothing.
        if (isFinishing) reportClosed()
        super.onDestroy()
    }

    private fun reportClosed() {
        if (closed) return
        closed = true
        // With info null, nothing is reported, but the closed flag is already set.
        info?.let { Rokt.roktImplementation.onClosed(it.executeId, it.placementId) }
    }

    companion object {
        /** Opens the overlay of an execute's placement (pluginId) over activity. */
        fun startActivity(activity: android.app.Activity, partnerDataInfo: PartnerDataInfo, pluginId: String, executeId: String) {
            // The extra is a copy of partnerDataInfo with executeId and placementId overwritten;
            // onCreate later passes that placementId on as the component's pluginId and as
            // LocalPluginId.
            activity.startActivity(
                android.content.Intent(activity, OverlayActivity::class.java)
                    .putExtra(PartnerDataInfo.KEY, partnerDataInfo.copy(executeId = executeId, placementId = pluginId))
            )
        }
    }
}
