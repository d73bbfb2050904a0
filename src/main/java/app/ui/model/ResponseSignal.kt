/*
 * Names two kinds of response signal, plain and gated.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
enum class ResponseSignal {
    SignalResponse,
    SignalGatedResponse
}
