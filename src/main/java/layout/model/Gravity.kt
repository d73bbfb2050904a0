/*
 * Four edge directions, top, bottom, left and right, as singleton objects.
 */
package layout.model

sealed interface Gravity {
    object Top : Gravity
    object Bottom : Gravity
    object Left : Gravity
    object Right : Gravity
}
