/*
 * Effect that reacts to the modal sheet's current value. When the value is Hidden, it passes the
 * sheet state and the open flag to the activity, whose handler sends events to the view model. For
 * any other value it only writes the state to the FullStory log.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.fullstory.FS
import com.raltetia.roktsdk.ui.RoktViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ScreenContentHiddenEffect(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val activity: BottomSheetActivity,
    private val isSheetOpened: MutableState<Boolean>,
    private val viewModel: RoktViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The value is read once when the effect runs, so it must be relaunched to see later
        // changes.
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // isSheetOpened is passed through so the activity can read or update whether the
                // sheet had been opened.
                activity.handleBottomSheetAtHiddenState(
                    isSheetOpened = isSheetOpened,
                    modalBottomSheetState = modalBottomSheetState,
                    onEventSent = ScreenContentHiddenEventHandler(viewModel)
                )
            }
            else -> {
                // Logs the non-hidden value under the activity's TAG and takes no other action.
                FS.log_i(BottomSheetActivity.TAG, "Bottom sheet ${modalBottomSheetState.currentValue} state")
            }
        }
    }
}
