/*
 * Three ways a navigation can be handled: internally, externally or passed through.
 */
package layout.model

enum class NavigationTarget {
    Internally,
    Externally,
    Passthrough
}
