/*
 * Four singleton text transforms; the interface is sealed, so a when can list all of them.
 */
package layout.model

sealed interface TextTransform {
    object TextTransformOne : TextTransform
    object TextTransformTwo : TextTransform
    object TextTransformThree : TextTransform
    object TextTransformFour : TextTransform
}
