/*
 * A two-valued result type: success or failure, with no data attached to either.
 */
package outcome

sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
}
