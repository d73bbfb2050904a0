/*
 * Shows the view model's progress indicator and then sets messageEvent to Outcome.Failure.
 * UrlErrorHandler instead hides progress and sets that same event to Outcome.Success.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Result
import app.outcome.Outcome
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun UrlSuccessHandler(
    model: CreditCardDetailsViewModel,
    collector: FlowCollector<Result<UrlModel, Error>>
) {
    model.showProgress()
    model.messageEvent.setValue(Outcome.Failure)
}
