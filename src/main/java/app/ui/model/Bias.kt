/*
 * Four fixed singleton biases, each carrying a single float value.
 */
package app.ui.model

sealed class Bias(val bias: Float) {
    object Zero: Bias(0f)
    object One: Bias(1f)
    object MinusOne: Bias(-1f)
    object Two: Bias(2f)
}
