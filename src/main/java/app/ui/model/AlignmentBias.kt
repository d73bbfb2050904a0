/*
 * Names three alignment positions by their bias value: Start -1, Center 0, End 1.
 */
package app.ui.model

sealed class AlignmentBias(val value: Float) {
    object Start : AlignmentBias(-1f)
    object Center : AlignmentBias(0f)
    object End : AlignmentBias(1f)
}
