/*
 * Suspending effect that reports the sheet's dismissal by sending UiEvent.SheetDismissed through
 * the supplied callback.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetPlacementDismissedEffect(
    private val onEventSent: (UiEvent) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEventSent(UiEvent.SheetDismissed)
    }
}
