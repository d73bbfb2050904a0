/*
 * Enumerates four comparison operators: equal, not equal, below and above.
 */
package app.ui.model

enum class PredicateOperator {
    Is,
    IsNot,
    IsBelow,
    IsAbove
}
