/*
 * Holds the optional enter and exit transition lists, both null by default.
 */
package layout.model

internal data class WhenTransition(
    val inTransition: List<TransitionEnter>? = null,
    val outTransition: List<TransitionExit>? = null
)
