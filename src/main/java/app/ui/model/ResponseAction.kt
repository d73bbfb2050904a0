/*
 * Two response kinds, used by the nullable ResponseOptionUiModel.action field.
 */
package app.ui.model

enum class ResponseAction {
    Url,
    CaptureOnly
}
