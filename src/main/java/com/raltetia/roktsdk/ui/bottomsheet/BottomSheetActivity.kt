/*
 * Reads the PartnerDataInfo that startActivity put in the intent, finishing at once when it is
 * missing, and otherwise hands it to OnCreateComponentHost, whose composable becomes the screen.
 * ScreenContent wraps the placement's layout in a modal bottom sheet (asBottomSheet turns any
 * other layout into a plain sheet) and raises it once. BottomSheetPlacement then draws the
 * placement through BottomSheetComponent, using the window size and breakpoint of the current
 * context. Closing is reported to the SDK at most once, either from finish or from a finishing
 * onDestroy, using the ids held in info.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.roktsdk.ui.overlay.getParcelableCompat
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.model.BottomSheetUiModel
import app.ui.model.OfferState
import app.ui.model.Overflow
import app.ui.model.SlideContainer
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import model.LayoutUiModel
import platform.rememberBreakpoint
import platform.rememberWindowSize
import com.raltetia.core.utilities.wrap
import androidx.compose.ui.platform.LocalContext
import uicomponent.BottomSheetComponent

/**
 * Shows a placement whose layout code is MobileSdk.BottomSheetLayout in a modal sheet that rises
 * from the bottom of the screen, through the placement's view model (OnCreateComponentHost). The
 * sheet closes on a response that completes the placement, on back, or when swiped away or its
 * backdrop is tapped; the SDK is told when it closed.
 */
class BottomSheetActivity : ComponentActivity() {

    /**
     * Holds the ids that reportClosed passes to the SDK; it stays null when the intent had no
     * info, so nothing is reported then.
     */
    private var info: PartnerDataInfo? = null
    /**
     * Both finish and onDestroy call reportClosed, so this flag keeps onClosed to one call per
     * activity instance.
     */
    private var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = partnerDataInfo()
        if (info == null) {
            // Goes through the overridden finish, which reports nothing here because the field
            // info is still null.
            finish()
            return
        }
        this.info = info
        // The host receives the info together with the placement and execute ids that
        // startActivity wrote into it.
        val host = OnCreateComponentHost(info, info.placementId, info.executeId, this)
        setContent { host() }
    }

    /** The sheet with the placement; it rises once shown and reports its opening and dismissal. */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun ScreenContent(
        viewState: RoktSdkContract.SdkViewState,
        viewModel: RoktViewModel,
        navController: NavHostController,
    ) {
        // Keyed on uiModel, so the sheet wrapping is rebuilt only when the view model produces a
        // new tree, for example after a dark-mode reload.
        val memoizedUiModel = remember(viewState.uiModel) { viewState.uiModel.asBottomSheet() }
        // Becomes true only after show() returns, so the sheet's initial Hidden value is never
        // taken for a dismissal.
        val isSheetOpened = remember { mutableStateOf(false) }
        // The sheet starts Hidden and is raised by the effect below, and skipHalfExpanded lets it
        // open straight to full height. The backdrop flag goes to the check that accepts or
        // refuses each change of sheet value.
        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = ScreenContentBackdropClose(memoizedUiModel.allowBackdropToClose),
            skipHalfExpanded = true,
        )
        // A null radius gives square corners, and only the two top corners are rounded.
        val radius = (memoizedUiModel.borderRadius ?: 0).dp
        val sheet = ScreenContentSheet(viewState, this, memoizedUiModel, navController, viewModel)
        ModalBottomSheetLayout(
            sheetContent = { sheet(this) },
            modifier = Modifier.semantics(properties = ScreenContentSemantics),
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = radius, topEnd = radius),
            sheetBackgroundColor = memoizedUiModel.backgroundColor ?: Color.White,
            scrimColor = memoizedUiModel.backDropBackgroundColor,
            content = ComposableSingletons.BottomSheetActivityKt.lambda_1,
        )
        // Back does not finish the activity directly; the view model turns BackPressed into a
        // ClosePlacement effect.
        BackHandler { viewModel.setEvent(UiEvent.BackPressed) }
        // Runs once per entry into composition, in order: it animates the sheet up, marks the
        // sheet as opened, and then tells the view model.
        LaunchedEffect(Unit) {
            modalBottomSheetState.show()
            isSheetOpened.value = true
            viewModel.setEvent(UiEvent.SheetOpened)
        }
        // Restarts on every change of the sheet's settled value, such as Expanded to Hidden after
        // a swipe.
        LaunchedEffect(modalBottomSheetState.currentValue) {
            ScreenContentHiddenEffect(modalBottomSheetState, this@BottomSheetActivity, isSheetOpened, viewModel).invoke(this)
        }
    }

    /** The placement in the sheet, drawn by BottomSheetComponent: the sheet's style, and its children top to bottom. */
    @Composable
    internal fun BottomSheetPlacement(
        modifier: Modifier,
        uiModel: BottomSheetUiModel,
        componentState: OfferState,
        navController: NavHostController,
        onEventSent: (UiEvent) -> Unit,
    ) {
        val context = LocalContext.current
        // The sdk state is remembered against this window size, this breakpoint (worked out from
        // the placement's breakpoint values) and the nav controller.
        val sdkState = rememberRoktSdkState(
            rememberWindowSize(wrap(context)),
            rememberBreakpoint(wrap(context), componentState.breakpoints.values.toList()),
            navController = navController,
        )
        val content = BottomSheetPlacementContent(sdkState, componentState, onEventSent)
        BottomSheetComponent(
            uiModel = uiModel,
            color = sdkState.windowSize,
            componentIndex = sdkState.breakpoint,
            componentState = componentState,
            onEventSent = onEventSent,
            content = { slides: SlideContainer, childModifier: Modifier -> content(slides, childModifier) },
            modifier = modifier.fillMaxWidth(),
        )
    }

    /** The sheet went hidden after it was shown: it was dismissed. */
    @OptIn(ExperimentalMaterialApi::class)
    internal fun handleBottomSheetAtHiddenState(
        isSheetOpened: MutableState<Boolean>,
        modalBottomSheetState: ModalBottomSheetState,
        onEventSent: (UiEvent) -> Unit,
    ) {
        // Example: at start the value is Hidden with the flag false, so nothing happens. After
        // show, a swipe hides the sheet with the flag true, so the flag is reset and
        // SheetDismissed is sent. A later Hidden value sends nothing, since the flag is now false.
        if (isSheetOpened.value && !modalBottomSheetState.isVisible) {
            isSheetOpened.value = false
            onEventSent(UiEvent.SheetDismissed)
        }
    }

    /**
     * Reads back the parcel that startActivity stored under PartnerDataInfo.KEY.
     */
    private fun partnerDataInfo(): PartnerDataInfo? = intent.extras.getParcelableCompat(PartnerDataInfo.KEY)

    override fun finish() {
        reportClosed()
        super.finish()
    }

    override fun onDestroy() {
        // onDestroy also runs on configuration changes, and isFinishing is false then, so a
        // recreated sheet does not end the placement.
        if (isFinishing) reportClosed()
        super.onDestroy()
    }

    private fun reportClosed() {
        if (closed) return
        closed = true
        // onClosed is passed the execute id first and the placement id second.
        info?.let { Rokt.roktImplementation.onClosed(it.executeId, it.placementId) }
    }

    companion object {
        const val TAG = "RoktBottomSheet"

        /** Opens the sheet of an execute's placement (pluginId) over activity. */
        fun startActivity(activity: Activity, partnerDataInfo: PartnerDataInfo, pluginId: String, executeId: String) {
            // The extra carries the caller's info with its executeId and placementId replaced by
            // the given ids, which the activity reads in onCreate.
            activity.startActivity(
                Intent(activity, BottomSheetActivity::class.java)
                    .putExtra(PartnerDataInfo.KEY, partnerDataInfo.copy(executeId = executeId, placementId = pluginId))
            )
        }
    }
}

/**
 * A bottom sheet layout as it is; any other layout is the content of a plain sheet (no style of its
 * own, white, a dimmed backdrop that closes it when tapped).
 */
internal fun LayoutUiModel.asBottomSheet(): BottomSheetUiModel = this as? BottomSheetUiModel ?: BottomSheetUiModel(
    properties = null,
    backDropBackgroundColor = Color.Black.copy(alpha = 0.4f),
    borderRadius = 16,
    allowBackdropToClose = true,
    children = listOf(this),
    backgroundImageUiModel = null,
    backgroundColor = Color.White,
    overflow = listOf(Overflow.Visible),
    transitionProperty = null,
    transitionPredicates = null,
    transitionDuration = 0,
)
