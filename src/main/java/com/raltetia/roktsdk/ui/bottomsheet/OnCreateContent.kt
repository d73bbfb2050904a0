/*
 * Draws the sheet from the view model's state and wires its side effects. One effect collects the
 * view model's effect flow and handles each item through OnCreateEffectCollector. When the view
 * state is a Success, the activity's ScreenContent draws the data and ScreenShown is sent once.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.ui.BaseViewState
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import platform.CustomTabRequest

internal class OnCreateContent(
    private val viewModel: RoktViewModel,
    private val activity: BottomSheetActivity,
    private val context: Context,
    private val customTabLauncher: ManagedActivityResultLauncher<CustomTabRequest, Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // updates pause when the activity is in the background.
        val uiResult by viewModel.viewState.collectAsStateWithLifecycle()
        val navController = rememberNavController()

        // Keyed on the effect flow itself, so collection restarts only if the view model exposes a
        // different flow instance.
        LaunchedEffect(viewModel.effect) {
            OnCreateEffectCollector(viewModel, activity, context, customTabLauncher).invoke(this)
        }

        (uiResult as? BaseViewState.Success<RoktSdkContract.SdkViewState>)?.let { result ->
            with(activity) {
                // Only a Success state draws anything here; any other BaseViewState leaves this
                // composable empty.
                ScreenContent(
                    viewState = result.data,
                    viewModel = viewModel,
                    navController = navController
                )
            }

            // Keyed on Unit, the event is sent the first time the Success branch enters
            // composition; it would be sent again only if the branch left and re-entered
            // composition.
            LaunchedEffect(Unit) {
                OnCreateEventEffect(viewModel).invoke(this)
            }
        }
    }
}
