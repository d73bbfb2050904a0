package app.ui.model

/**
 * Only enterDuration and the two animation types are readable outside; the rest stay private.
 */
data class TransitionUiModel(
    val enterDuration: Int,
    private val exitDuration: Int,
    private val enterDelay: Int,
    private val exitDelay: Int,
    val enterAnimationType: FadeTransition,
    val exitAnimationType: FadeTransition
)
