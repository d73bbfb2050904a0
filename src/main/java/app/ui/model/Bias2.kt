package app.ui.model

/**
 * Values span -1 to 1, with Center at 0 between the two ends.
 */
sealed class Bias2(val value: Float) {
    object Start : Bias2(-1f)
    object Center : Bias2(0f)
    object End : Bias2(1f)
}
