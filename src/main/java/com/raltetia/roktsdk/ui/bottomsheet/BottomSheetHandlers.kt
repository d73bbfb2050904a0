package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract.Effect
import com.raltetia.roktsdk.ui.RoktViewModel

/** The custom tab came back: the view model is told. */
internal class CustomTabLauncherOnSuccess(private val viewModel: RoktViewModel) : () -> Unit {
    override fun invoke() = viewModel.setEvent(UiEvent.CustomTabLaunched)
}

/** The custom tab of url failed: the view model is told, with whether it also moved on. */
internal class CustomTabLauncherOnFailure(private val viewModel: RoktViewModel) : (String, Boolean) -> Unit {
    override fun invoke(url: String, moveToNextOffer: Boolean) =
        viewModel.setEvent(UiEvent.CustomTabFailed(Exception(url), moveToNextOffer))
}

/** The external link of effect opened. */
internal class OnCreateOpenUrlOnSuccess(private val viewModel: RoktViewModel, private val effect: Effect.OpenUrlExternal) : () -> Unit {
    override fun invoke() = viewModel.setEvent(UiEvent.CustomTabLaunched)
}

/** No app opens the external link of effect. */
internal class OnCreateOpenUrlOnFailure(private val viewModel: RoktViewModel, private val effect: Effect.OpenUrlExternal) : () -> Unit {
    override fun invoke() = viewModel.setEvent(UiEvent.CustomTabFailed(Exception(effect.url), false))
}

/** The sheet's placement sends its events to the view model. */
internal class ScreenContentEventHandler(private val viewModel: RoktViewModel) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) = viewModel.setEvent(event)
}

/** The hidden sheet's dismissal goes to the view model. */
internal class ScreenContentHiddenEventHandler(private val viewModel: RoktViewModel) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) = viewModel.setEvent(event)
}
