/*
 * Layout callback that switches isInteractive on the first time the content is laid out.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableState

internal class BottomSheetPlacementInteractiveTouch(
    private val isInteractive: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(event: LayoutCoordinates) {
        // The guard means the flag only moves from false to true; later layout passes leave it as
        // it is.
        if (!isInteractive.value) {
            isInteractive.value = true
        }
    }
}
