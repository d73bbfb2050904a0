/*
 * Given a Throwable on the URL retry path, hides the view model's progress indicator first and
 * then sets dialogEvent to Outcome.Success.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Result
import app.outcome.Outcome
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun UrlRetryErrorHandler(
    model: CreditCardDetailsViewModel,
    collector: FlowCollector<Result<UrlModel, Error>>,
    e: Throwable
) {
    model.hideProgress()
    model.dialogEvent.setValue(Outcome.Success)
}
