/*
 * Suspending effect that reports the sheet opening by sending UiEvent.SheetOpened through the
 * supplied callback.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetPlacementOpenedEffect(
    private val onEventSent: (UiEvent) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEventSent(UiEvent.SheetOpened)
    }
}
