/*
 * Suspending effect that reports user interaction with the sheet by sending
 * UiEvent.SheetInteracted through the callback.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetPlacementInteractedEffect(
    private val onEventSent: (UiEvent) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEventSent(UiEvent.SheetInteracted)
    }
}
