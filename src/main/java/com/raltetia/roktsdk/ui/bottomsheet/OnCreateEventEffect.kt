/*
 * Suspending effect that tells the view model the screen is shown by sending UiEvent.ScreenShown.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel
import kotlinx.coroutines.CoroutineScope

internal class OnCreateEventEffect(
    private val viewModel: RoktViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setEvent(UiEvent.ScreenShown)
    }
}
