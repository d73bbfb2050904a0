/*
 * Decides whether the modal sheet may move to a new value; every requested value gets the same
 * fixed answer taken from allowBackdropToClose.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal class ScreenContentBackdropClose(
    private val allowBackdropToClose: Boolean
) : (ModalBottomSheetValue) -> Boolean {
    /**
     * The target value is ignored, so with false the sheet refuses every state change, not only
     * closing from the backdrop.
     */
    override fun invoke(it: ModalBottomSheetValue) = allowBackdropToClose
}
