/*
 * Emits a single Failure carrying Error.Unknown into the given eligibility collector and returns
 * once emit resumes; it never emits a Success value.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Failure
import result.Result
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun EligibilityErrorEmitter(collector: FlowCollector<Result<EligibilityStatus, Error>>){
    Failure(Error.Unknown()).also { failure -> collector.emit(failure) }
}
