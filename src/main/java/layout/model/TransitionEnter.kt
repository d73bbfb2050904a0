/*
 * Module-internal enter transitions; the only one is a fade-in with an integer duration.
 */
package layout.model

internal sealed class TransitionEnter {
    data class FadeInTransition(val duration: Int) : TransitionEnter()
}
