package com.raltetia.roktsdk.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui.model.OfferState
import app.ui.model.ResponseAction
import app.ui.model.ResponseOptionUiModel
import api.FontFamilyStore
import app.ui.model.toChildModel
import com.raltetia.core.ui.BaseViewState
import com.raltetia.core.ui.OpenTarget
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktInternalImplementation
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktSdkContract.Effect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The state of one placement screen: loads the placement of its execute (pluginId is the placement
 * id) into a UI tree once the screen is loaded, redraws it when the colour mode changes, and turns
 * the screen's events into the SDK's work (a response reported, the placement closed, a link
 * opened). A placement with several offers shows them a page at a time (the page size its
 * distribution reports): a response moves on to the next page, and only a response on the last page
 * closes the placement.
 */
class RoktViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val roktImplementation: RoktInternalImplementation,
    private val executeId: String,
    private val pluginId: String,
    val fontFamilyStore: FontFamilyStore,
) : ViewModel() {

    private val _viewState = MutableStateFlow<BaseViewState<RoktSdkContract.SdkViewState>>(BaseViewState.Loading)
    val viewState: StateFlow<BaseViewState<RoktSdkContract.SdkViewState>> = _viewState

    private val effects = Channel<Effect>(Channel.BUFFERED)
    val effect: Flow<Effect> = effects.receiveAsFlow()

    private var isDarkMode: Boolean = savedStateHandle[KEY_DARK_MODE] ?: false
    private var currentOffer: Int = savedStateHandle[KEY_CURRENT_OFFER] ?: 0
    private var pageSize: Int = 1

    fun setEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ScreenLoaded -> load(event.isDarkMode)
            is UiEvent.PluginLoaded -> load(event.isDarkMode)
            is UiEvent.DarkModeChanged -> load(event.isDarkModeEnabled)
            is UiEvent.ResponseClicked -> respond(event.responseOption, event.openLink)
            is UiEvent.PageChanged -> pageSize = event.count.coerceAtLeast(1)
            is UiEvent.ComponentEvent -> pageSize = event.count.coerceAtLeast(1)
            UiEvent.Close, UiEvent.BackPressed, UiEvent.BackdropClicked, UiEvent.SheetDismissed ->
                effects.trySend(Effect.ClosePlacement)
            is UiEvent.LayoutIssue ->
                roktImplementation.roktDiagnosticRepository.report("LAYOUT_ISSUE", "placement $pluginId: ${event.issue.name}")
            is UiEvent.CustomTabFailed ->
                roktImplementation.roktDiagnosticRepository.report("CUSTOM_TAB", "placement $pluginId: ${event.exception.message}")
            is UiEvent.ActivityNotFound ->
                roktImplementation.roktDiagnosticRepository.report("CUSTOM_TAB", "placement $pluginId: ${event.exception.message}")
            else -> Unit
        }
    }

    /** (Re)draws the placement in the colour mode; a placement no longer held by its execute fails. */
    private fun load(isDarkMode: Boolean) {
        val current = _viewState.value
        if (current is BaseViewState.Success && isDarkMode == this.isDarkMode) return
        this.isDarkMode = isDarkMode
        savedStateHandle[KEY_DARK_MODE] = isDarkMode
        val placement = roktImplementation.placement(executeId, pluginId)
        if (placement == null) {
            _viewState.value = BaseViewState.Error(IllegalStateException("no placement $pluginId in execute $executeId"))
            return
        }
        _viewState.value = runCatching {
            BaseViewState.Success(
                RoktSdkContract.SdkViewState(
                    uiModel = placement.layout.layout.toChildModel(isDarkMode),
                    componentState = OfferState(
                        currentOffer = currentOffer,
                        totalOffer = placement.offerCount,
                        breakpoints = emptyMap(),
                        creativeCopy = emptyMap(),
                        viewableItems = listOf(1),
                        isDarkModeEnabled = isDarkMode,
                        customStateMap = emptyMap(),
                    ),
                    pluginId = pluginId,
                )
            )
        }.getOrElse { BaseViewState.Error(it) }
    }

    /** Reports the response; opens its link (a Url action) where the layout says; closes if the layout asks. */
    private fun respond(option: ResponseOptionUiModel, openLink: OpenTarget) {
        val closes = roktImplementation.onResponse(executeId, pluginId, option)
        val url = option.url
        if (option.action == ResponseAction.Url && !url.isNullOrEmpty()) {
            effects.trySend(
                when (openLink) {
                    OpenTarget.Internally -> Effect.OpenUrlInternal(url, moveToNextOffer = closes)
                    else -> Effect.OpenUrlExternal(url)
                }
            )
        }
        if (showNextPage()) return
        if (closes) effects.trySend(Effect.ClosePlacement)
    }

    /** Moves on to the next page of offers; false when the current page is the last one. */
    private fun showNextPage(): Boolean {
        val state = (_viewState.value as? BaseViewState.Success)?.data ?: return false
        val shown = state.componentState
        val next = shown.currentOffer - shown.currentOffer % pageSize + pageSize
        if (next >= shown.totalOffer) return false
        currentOffer = next
        savedStateHandle[KEY_CURRENT_OFFER] = next
        _viewState.value = BaseViewState.Success(
            state.copy(
                componentState = OfferState(
                    currentOffer = next,
                    totalOffer = shown.totalOffer,
                    breakpoints = shown.breakpoints,
                    creativeCopy = shown.creativeCopy,
                    viewableItems = shown.viewableItems,
                    isDarkModeEnabled = shown.isDarkModeEnabled,
                    customStateMap = shown.customStateMap,
                )
            )
        )
        return true
    }

    private companion object {
        const val KEY_DARK_MODE = "dark_mode"
        const val KEY_CURRENT_OFFER = "current_offer"
    }
}
