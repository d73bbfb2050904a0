/*
 * When invoked, runs a JavaScript source string in the slider's web view and discards the result.
 */
package com.garnora.granifysdk.campaigns.slider

internal class SliderViewControllerEvaluateJavaScriptLambda(
    private val sliderViews: SliderViews,
    private val scriptSource: String
) : () -> Unit {
    override fun invoke() {
        evaluate()
    }

    fun evaluate() {
        // The script's result is ignored
        sliderViews.webView.evaluateJavascript(scriptSource) { }
    }
}
