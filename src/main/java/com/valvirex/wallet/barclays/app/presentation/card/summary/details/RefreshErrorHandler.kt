package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.outcome.Outcome
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Runs when the flow stops.
 * Hides progress and posts the finish outcome.
 */
internal class RefreshErrorHandler(
    private val model: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, Error>>,
        throwable: Throwable,
    ) {
        // Runs the same steps for any throwable, so progress is hidden whenever the flow stops.
        model.hideProgress()
        model.errorEvent.setValue(Outcome.Success)
    }
}
