/*
 * Holds fade timings and animation types, but exit duration and both delays are private, so
 * callers reach only the enter duration and the two types through aliased getters.
 */
package app.ui.model

data class FadeTransitionUiModel(
    val enterDuration: Int,
    private val exitDuration: Int,
    private val enterDelay: Int,
    private val exitDelay: Int,
    val enterAnimationType: FadeTransition,
    val exitAnimationType: FadeTransition
) {
    val enter: FadeTransition get() = enterAnimationType
    val exit: FadeTransition get() = exitAnimationType
    val duration: Int get() = enterDuration
    val transition: FadeTransition get() = enterAnimationType
    /**
     * Returns the exit type, while transition returns the enter type.
     */
    val transitionPredicate: FadeTransition get() = exitAnimationType
}
