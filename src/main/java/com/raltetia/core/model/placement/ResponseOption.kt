package com.raltetia.core.model.placement

import app.ui.model.ResponseAction
import app.ui.model.ResponseSignal

/**
 * One answer an offer offers (accept, decline, ...): its labels, the signal sent when it is
 * chosen, and the url opened when action is Url.
 */
data class ResponseOption(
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
    val ignoreBranch: Boolean?,
)
