package app.ui.model

import layout.model.TransitionSpec

/** The fade timings of a one-by-one layout's transition. */
internal object TransitionMappers {
    fun toTransitionUiModel(transition: TransitionSpec): FadeTransitionUiModel = transition.toTransitionUiModel()
}
