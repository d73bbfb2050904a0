/*
 * A transition with its conditions, an Int duration and a style bundle.
 */
package layout.model

class TransitionModel(
    val predicates: List<Condition>,
    val duration: Int,
    val style: StyleBundle,
) : TransitionProperties
