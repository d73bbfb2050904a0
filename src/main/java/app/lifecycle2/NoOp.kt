/*
 * Declares a stateless singleton object with no members.
 */
package app.lifecycle2

object NoOp
