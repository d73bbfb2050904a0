/*
 * Suspending effect that forwards the current dark mode flag to the view model as a
 * DarkModeChanged event.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel
import kotlinx.coroutines.CoroutineScope

internal class OnCreateDarkModeEffect(
    private val viewModel: RoktViewModel,
    private val isDarkModeEnabled: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled))
    }
}
