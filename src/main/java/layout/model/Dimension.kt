/*
 * A sealed size that is fixed or weighted; the subclasses compare by identity.
 */
package layout.model

sealed class Dimension(val value: Float) {
    class Fixed(value: Float) : Dimension(value)
    class Weight(value: Float) :  Dimension(value)

}
