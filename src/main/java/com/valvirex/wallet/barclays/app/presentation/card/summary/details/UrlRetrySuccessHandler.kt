/*
 * Shows the view model's progress indicator, then sets dialogEvent to Outcome.Failure.
 * UrlRetryErrorHandler posts the opposite value, Outcome.Success, on the same event.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Result
import app.outcome.Outcome
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun UrlRetrySuccessHandler(
    model: CreditCardDetailsViewModel,
    collector: FlowCollector<Result<UrlModel, Error>>
) {
    model.showProgress()
    model.dialogEvent.setValue(Outcome.Failure)
}
