/*
 * Overflow modes for the container's optional overflow block: visible, hidden, scroll or auto.
 */
package layout.model

enum class OverflowType {
    Visible, Hidden, Scroll, Auto
}
