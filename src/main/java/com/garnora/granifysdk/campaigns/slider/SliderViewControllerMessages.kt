/*
 * Each class builds the log text for one step of the slider's onCreate or onCreateView, and makes
 * the text only when it is invoked, as the () -> String that Logger.write accepts.
 */
package com.garnora.granifysdk.campaigns.slider

/** Log texts of the slider's creation steps. */
internal class OnCreateStartedMessage : () -> String {
    override fun invoke(): String = "Slider: onCreate started"
}

internal class OnCreateCompletedMessage : () -> String {
    override fun invoke(): String = "Slider: onCreate completed"
}

internal class OnCreateDismissErrorMessage(private val error: Exception) : () -> String {
    override fun invoke(): String = "Slider: dismissing the restored slider failed: ${error.message}"
}

internal class OnCreateViewStartedMessage : () -> String {
    override fun invoke(): String = "Slider: onCreateView started"
}

internal class OnCreateViewCompletedMessage : () -> String {
    override fun invoke(): String = "Slider: onCreateView completed"
}
