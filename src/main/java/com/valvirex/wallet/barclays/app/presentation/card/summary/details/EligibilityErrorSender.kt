/*
 * Builds a Failure holding Error.Unknown and emits it once to the collector, so whatever collects
 * this eligibility result receives an unknown error.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Failure
import result.Result
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun EligibilityErrorSender(collector: FlowCollector<Result<EligibilityStatus, Error>>) {
    val failure = Failure(Error.Unknown())
    collector.emit(failure)
}
