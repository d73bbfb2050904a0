/*
 * Four comparison kinds: equality, inequality, and below or above.
 */
package layout.model

enum class ConditionOperator {
    Is,
    IsNot,
    IsBelow,
    IsAbove
}
