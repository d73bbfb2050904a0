/*
 * Touch listener that records any backdrop touch by setting isInteracted to true, then returns
 * false so the event is not consumed.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class BottomSheetPlacementBackdropTouch(
    private val isInteracted: MutableState<Boolean>,
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean =
        false.also { isInteracted.value = true }
}
