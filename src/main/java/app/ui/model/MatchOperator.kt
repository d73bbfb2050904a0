/*
 * Is and IsNot express a match condition and its negation.
 */
package app.ui.model

enum class MatchOperator {
  Is,
  IsNot
}
