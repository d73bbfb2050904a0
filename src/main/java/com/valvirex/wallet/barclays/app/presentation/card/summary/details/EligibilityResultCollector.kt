/*
 * Maps each eligibility Result to an approved flag and stores the view model's eligibility for
 * that flag in two places, the currentEligibility field and the eligibilityResult event.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result
import result.Success

/**
 * Handles the result of the eligibility check.
 * Stores and publishes the eligibility derived from the result.
 */
internal class EligibilityResultCollector(
    private val model: CreditCardDetailsViewModel
) : FlowCollector<Result<EligibilityStatus, Error>> {
    override suspend fun emit(value: Result<EligibilityStatus, Error>) {
        handleResult(value)
    }

    private fun handleResult(value: Result<EligibilityStatus, Error>) {
        // A Success defers to handleEligibilityStatus for the flag; any Failure counts as not
        // approved, so an error looks the same as a denied status afterwards.
        val isApproved = when (value) {
            is Success -> {
                model.handleEligibilityStatus(value.value)
            }

            is Failure -> {
                false
            }
        }

        // The field is assigned before the event is posted, so code reacting to the event finds
        // currentEligibility already updated.
        model.currentEligibility = model.eligibilityFor(isApproved)
        model.eligibilityResult.setValue(model.eligibilityFor(isApproved))
    }
}
