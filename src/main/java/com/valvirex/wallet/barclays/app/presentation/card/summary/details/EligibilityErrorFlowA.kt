/*
 * Pushes one Failure wrapping Error.Unknown to the eligibility collector; because emit suspends,
 * the function finishes only after the collector has taken the value.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Failure
import result.Result
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun EligibilityErrorFlowA(collector: FlowCollector<Result<EligibilityStatus, Error>>)
{
    Failure(Error.Unknown()).also { failure -> collector.emit(failure) }
}
