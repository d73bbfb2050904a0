/*
 * Turns a transition spec into fade settings. For a Duration of 400, enter and exit each last 200,
 * enter waits 200 and exit starts at once.
 */
package app.ui.model

import layout.model.TransitionSpec

internal fun TransitionSpec.toTransitionUiModel(): FadeTransitionUiModel {
    return when (this) {
        is TransitionSpec.Duration -> FadeTransitionUiModel(
            enterDuration = duration / 2,
            exitDuration = duration / 2,
            enterDelay = duration / 2,
            exitDelay = 0,
            enterAnimationType = FadeTransition.FadeInOutWithTween,
            exitAnimationType = FadeTransition.FadeInOutWithTween
        )
    }
}
