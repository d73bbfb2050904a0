/*
 * Closed set of nine placement values as singleton objects: the four edges, the center and the
 * four corners.
 */
package layout.model

sealed interface AlignmentPosition {
    object Top : AlignmentPosition
    object Bottom : AlignmentPosition
    object Start : AlignmentPosition
    object End : AlignmentPosition
    object Center : AlignmentPosition
    object TopStart : AlignmentPosition
    object TopEnd : AlignmentPosition
    object BottomStart : AlignmentPosition
    object BottomEnd : AlignmentPosition
}
