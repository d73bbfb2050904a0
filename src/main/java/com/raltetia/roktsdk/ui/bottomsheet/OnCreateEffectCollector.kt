/*
 * Collects the view model's effect flow for the lifetime of the calling coroutine and passes each
 * effect to one OnCreateEffectHandler built for this activity, context and launcher.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.raltetia.roktsdk.ui.RoktViewModel
import platform.CustomTabRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class OnCreateEffectCollector(
    private val viewModel: RoktViewModel,
    private val activity: BottomSheetActivity,
    private val context: Context,
    private val customTabLauncher: ManagedActivityResultLauncher<CustomTabRequest, Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A single handler is built per collection and reused for every effect.
        val handler = OnCreateEffectHandler(
            activity = activity,
            context = context,
            customTabLauncher = customTabLauncher,
            viewModel = viewModel
        )
        // Effects are handled in order, one at a time; collect suspends until the scope is
        // cancelled, so a slow handler delays the next effect.
        viewModel.effect
            .onEach { handler(it) }
            .collect()
    }
}
