package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Runs when the eligibility check flow stops.
 * Resets the Google CTA and posts the finish outcome.
 */
internal class EligibilityCheckErrorHandler(
    private val model: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<EligibilityStatus, Error>>,
        throwable: Throwable,
    ) {
        // Undoes showGoogleCta from EligibilityCheckCollector. The throwable is not inspected, so
        // every stop resets the CTA and posts Success.
        model.hideGoogleCta()
        model.navigationEvent.setValue(Outcome.Success)
    }
}
