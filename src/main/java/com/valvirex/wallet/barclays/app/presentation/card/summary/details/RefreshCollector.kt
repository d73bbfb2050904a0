package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Runs when the flow starts.
 * Shows progress and posts the start outcome.
 */
internal class RefreshCollector(
    private val model: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, Error>>,
    ) {
        // RefreshErrorHandler hides this progress and posts Success on the same error event.
        model.showProgress()
        model.errorEvent.setValue(Outcome.Failure)
    }
}
