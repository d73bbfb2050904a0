/*
 * Holds a size value as either a fixed amount or a weight.
 */
package app.ui.model

sealed class Dimension(val value: Float) {
    class Fixed(value: Float) : Dimension(value)
    class Weighted(value: Float) : Dimension(value)
}
