/*
 * Turns each (success, ApiException?) pair from the provisioning flow into view-model effects:
 * emit passes the pair to handleApiResult, which picks one branch. The message text, color and
 * account id are fixed at construction, so every emission reuses them.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the final result of the card provisioning process.
 * Displays a message on success, otherwise retries provisioning when no API error occurred.
 */
internal class ApiResultEmitter(
    private val model: CreditCardDetailsViewModel,
    private val successMessage: String,
    private val successColor: Int,
    private val accountId: String,
) : FlowCollector<Pair<Boolean, com.google.android.gms.common.api.ApiException?>> {
    override suspend fun emit(value: Pair<Boolean, com.google.android.gms.common.api.ApiException?>) {
        handleApiResult(value)
    }

    private fun handleApiResult(value: Pair<Boolean, com.google.android.gms.common.api.ApiException?>) {
        val (success, apiError) = value
        
        // Success is tested first, so true plus an exception still shows the message. False with
        // no exception posts nothing and only re-provisions, and does nothing while
        // eligibilityToken is null.
        when {
            success -> {
                model.showMessage(successMessage, successColor)
                model.messageEvent.setValue(Outcome.Success)
            }
            apiError != null -> {
                model.messageEvent.setValue(Outcome.Success)
            }
            else -> {
                model.eligibilityToken?.let { token ->
                    model.provisionCard(token, accountId)
                }
            }
        }
    }
}
