/*
 * Declares two constants, Exists and NotExists, for a presence-based condition.
 */
package app.ui.model

enum class ExistenceOperator {
  Exists,
  NotExists
}
