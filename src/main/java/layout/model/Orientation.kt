/*
 * Two layout directions, horizontal and vertical, as singleton objects.
 */
package layout.model

sealed interface Orientation {
    object Horizontal : Orientation
    object Vertical : Orientation
}
