package com.raltetia.core.ui

import app.ui.model.ResponseOptionUiModel

/**
 * What the placement's screens and components tell the SDK's view model: the screen's life,
 * the user's touches, offer paging, responses and the custom tab's outcome.
 */
sealed class UiEvent {
    data object ScreenShown : UiEvent()
    data object ScreenOpened : UiEvent()
    data object ScreenDisplayed : UiEvent()
    data class ScreenLoaded(val location: String, val isDarkMode: Boolean) : UiEvent()
    data class PluginLoaded(val isDarkMode: Boolean) : UiEvent()
    data class DarkModeChanged(val isDarkModeEnabled: Boolean) : UiEvent()
    data class FulfillmentAttributes(val attributes: Map<String, String>) : UiEvent()
    data class LayoutIssue(val issue: com.raltetia.core.ui.LayoutIssue) : UiEvent()

    data object Interactive : UiEvent()
    data object Interacted : UiEvent()
    data object LayoutInteractive : UiEvent()
    data object LayoutInteracted : UiEvent()
    data object SheetOpened : UiEvent()
    data object SheetInteracted : UiEvent()
    data object SheetDismissed : UiEvent()
    data object BackdropClicked : UiEvent()
    data object BackPressed : UiEvent()
    data object Close : UiEvent()

    /** The user touched an offer; isGroupedOffer is set when the page shows one offer at a time. */
    data class OfferInteraction(val isGroupedOffer: Boolean = false) : UiEvent()
    data class OfferChanged(val removePreviousOffer: Int, val count: Int = 1) : UiEvent()
    data class PageChanged(val count: Int) : UiEvent()
    data class ComponentEvent(val count: Int) : UiEvent()
    data class ResponseClicked(val responseOption: ResponseOptionUiModel, val openLink: OpenTarget) : UiEvent()

    data object CustomTabLaunched : UiEvent()
    data class CustomTabFailed(val exception: Exception, val fromNavCommand: Boolean) : UiEvent()
    data class ActivityNotFound(val exception: Exception, val fromNavCommand: Boolean) : UiEvent()
}
