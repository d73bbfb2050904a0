package layout.model

/**
 * A shift of an element from where layout puts it, in dp along each axis.
 */
data class Offset(
    val x: Float,
    val y: Float,
)
