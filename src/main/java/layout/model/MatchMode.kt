/*
 * Enum with two cases, Is and IsNot, for direct or inverted matching.
 */
package layout.model

enum class MatchMode {
    Is,
    IsNot
}
