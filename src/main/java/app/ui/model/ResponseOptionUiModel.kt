/*
 * Data for one selectable response: identifiers, token, signal type, labels, and an optional
 * action, url and ignoreBranch flag.
 */
package app.ui.model

import com.raltetia.core.ui.UiModel

data class ResponseOptionUiModel(
    val id: String,
    val action: ResponseAction?,
    val instanceGuid: String,
    val token: String,
    val signalType: ResponseSignal,
    val shortLabel: String,
    val longLabel: String,
    val shortSuccessLabel: String,
    val isPositive: Boolean,
    val url: String?,
    val ignoreBranch: Boolean?
) : UiModel
