/*
 * Column content of the modal sheet. It draws the activity's BottomSheetPlacement from the
 * memoized UI model and the view state's component state, and routes placement events to the view
 * model. A thin spacer sits below it.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import app.ui.model.BottomSheetUiModel

internal class ScreenContentSheet(
    private val viewState: RoktSdkContract.SdkViewState,
    private val activity: BottomSheetActivity,
    private val memoizedUiModel: BottomSheetUiModel,
    private val navController: NavHostController,
    private val viewModel: RoktViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(content: ColumnScope) {
        // animateContentSize animates height changes of the placement, for example when the next
        // offer is a different size.
        val boxModifier = Modifier.animateContentSize()
        val componentState = viewState.componentState
        with(activity) {
            // BottomSheetPlacement is an activity member, hence the with(activity) receiver.
            BottomSheetPlacement(
                modifier = boxModifier,
                uiModel = memoizedUiModel,
                componentState = componentState,
                navController = navController,
                onEventSent = ScreenContentEventHandler(viewModel)
            )
        }

        // Vertical padding of 1dp on top and bottom gives an empty spacer 2dp tall.
        Spacer(
            modifier = Modifier
                .padding(vertical = 1.dp)
        )
    }
}
