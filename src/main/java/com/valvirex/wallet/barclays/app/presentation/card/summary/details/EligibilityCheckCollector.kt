package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Runs when the eligibility check flow starts.
 * Shows the Google CTA and posts the start outcome.
 */
internal class EligibilityCheckCollector(
    private val model: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<EligibilityStatus, Error>>,
    ) {
        // The CTA is shown before the event is posted. EligibilityCheckErrorHandler later resets
        // it and posts Outcome.Success.
        model.enableGoogleCta()
        model.navigationEvent.setValue(Outcome.Failure)
    }
}
