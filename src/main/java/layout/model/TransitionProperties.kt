/*
 * Sealed interface with no members, used here only as the type of transition fields.
 */
package layout.model

sealed interface TransitionProperties {
}
