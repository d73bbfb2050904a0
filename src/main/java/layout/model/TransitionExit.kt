/*
 * Module-internal exit transitions; the only one is a fade-out with an integer duration.
 */
package layout.model

internal sealed class TransitionExit {
    data class FadeOutTransition(val duration: Int) : TransitionExit()
}
