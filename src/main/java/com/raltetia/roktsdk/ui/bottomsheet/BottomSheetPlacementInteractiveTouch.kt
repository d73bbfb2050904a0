package com.raltetia.roktsdk.ui.bottomsheet

import K0.v_2
import androidx.compose.runtime.MutableState

internal class BottomSheetPlacementInteractiveTouch(
    private val isInteractive: MutableState<Boolean>,
) : (v_2) -> Unit {
    override fun invoke(event: v_2) {
        // Skips the write once the flag is already set.
        if (!isInteractive.value) {
            isInteractive.value = true
        }
    }
}
