package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when the card provisioning flow starts.
 * Posts the start outcome.
 */
internal class ApiResultCollector(
    private val model: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean, com.google.android.gms.common.api.ApiException?>>,
    ) {
        // Posts Outcome.Failure on the toast event as the start marker. Nothing is shown yet.
        model.toastEvent.setValue(Outcome.Failure)
    }
}
