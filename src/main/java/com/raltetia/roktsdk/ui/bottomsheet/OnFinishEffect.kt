/*
 * Finishes the sheet by recording the activity result, optionally replacing the activity's intent,
 * and then animating the modal sheet to hidden.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class OnFinishEffect(
    private val withResults: Boolean,
    private val activity: BottomSheetActivity,
    private val result: Intent?,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        // When withResults is false, the result code is left as it was.
        if (withResults) activity.setResult(Activity.RESULT_OK)
        // A null result keeps the current intent.
        result?.let { activity.intent = it }
        // hide suspends until the sheet is hidden, so the result and intent are set before the
        // sheet closes.
        modalBottomSheetState.hide()
    }
}
