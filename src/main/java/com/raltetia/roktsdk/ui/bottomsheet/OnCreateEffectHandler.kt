/*
 * Maps each view model effect to an Android action. ClosePlacement finishes the activity.
 * OpenUrlExternal opens the link outside the app and reports the result. OpenUrlInternal starts a
 * custom tab and turns a missing handler activity into an event.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.utilities.openExternalUrl
import com.raltetia.roktsdk.RoktSdkContract.Effect
import com.raltetia.roktsdk.ui.RoktViewModel
import platform.CustomTabRequest

internal class OnCreateEffectHandler(
    private val activity: BottomSheetActivity,
    private val context: Context,
    private val customTabLauncher: ManagedActivityResultLauncher<CustomTabRequest, Boolean>,
    private val viewModel: RoktViewModel
) {
    suspend operator fun invoke(effect: Effect) {
        // There is no else branch, so effect types not listed here are ignored.
        when {
            // ClosePlacement is matched by equality, whereas the URL effects are matched by type
            // because they carry data.
            effect == Effect.ClosePlacement -> {
                activity.finish()
            }
            // openExternalUrl reports success or failure to the view model through callback
            // objects built with this effect.
            effect is Effect.OpenUrlExternal -> {
                openExternalUrl(
                    context = context,
                    url = effect.url,
                    onSuccess = OnCreateOpenUrlOnSuccess(viewModel, effect),
                    onFailure = OnCreateOpenUrlOnFailure(viewModel, effect)
                )
            }
            effect is Effect.OpenUrlInternal -> {
                // launch throws ActivityNotFoundException when no activity can handle the request.
                try {
                    customTabLauncher.launch(
                        CustomTabRequest(
                            url = effect.url,
                            fromNavCommand = effect.moveToNextOffer
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // The failure is reported with the same moveToNextOffer flag as the request,
                    // so the view model knows whether the link came from a navigation command.
                    viewModel.setEvent(
                        UiEvent.ActivityNotFound(
                            exception = e,
                            fromNavCommand = effect.moveToNextOffer
                        )
                    )
                }
            }
        }
    }
}
