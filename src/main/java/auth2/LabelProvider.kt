/*
 * Declares a single-method contract that supplies a label string on demand.
 */
package auth2

interface LabelProvider {
    fun label(): String
}
