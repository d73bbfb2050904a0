/*
 * Sealed result type with only the Success and Failure objects, so a when over it can be
 * exhaustive.
 */
package app.outcome

sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
}
