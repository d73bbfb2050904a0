/*
 * Given the provisioning collector and a Throwable, hides the view model's progress indicator and
 * then sets its toastEvent to Outcome.Success, in that order.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Result
import app.outcome.Outcome
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun ProvisionDataErrorHandler(
    model: CreditCardDetailsViewModel,
    collector: FlowCollector<Result<List<CardProvisioningDataResponse>, Error>>,
    e: Throwable
) {
    model.hideProgress()
    model.toastEvent.setValue(Outcome.Success)
}
