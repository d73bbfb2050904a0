/*
 * Defines the conditions a transition can be tested against as a closed set of eight cases, each
 * pairing an operator with a compared value. Keyed adds a string key with an integer value,
 * Matched adds an input string, and Optional allows a null value.
 */
package app.ui.model

sealed class TransitionPredicate {
    class Typed(val condition: ExistenceOperator, val value: String) : TransitionPredicate()
    class Named(val condition: PredicateOperator, val value: String) : TransitionPredicate()
    class Labelled(val condition: PredicateOperator, val value: String) : TransitionPredicate()
    class Keyed(val condition: PredicateOperator, val key: String, val value: Int) : TransitionPredicate()
    class Optional(val condition: PredicateOperator, val value: String?) : TransitionPredicate()
    class Flagged(val condition: MatchOperator, val value: Boolean) : TransitionPredicate()
    class Matched(val condition: MatchOperator, val input: String, val value: String) : TransitionPredicate()
    class Toggled(val condition: BooleanCondition, val value: Boolean) : TransitionPredicate()
}
