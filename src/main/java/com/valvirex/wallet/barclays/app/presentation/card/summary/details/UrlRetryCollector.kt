/*
 * Handles URL results the same way UrlModelCollector does. emit delegates to a synchronous
 * collect. A Success sets urlModel to the loaded UrlModel, and a Failure sends its Error to
 * showError with an empty trailing lambda.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

class UrlRetryCollector(
    private val model: CreditCardDetailsViewModel
) : FlowCollector<Result<UrlModel, Error>> {
    override suspend fun emit(value: Result<UrlModel, Error>) = collect(value)

    private fun collect(result: Result<UrlModel, Error>) {
        when (result) {
            is Success -> model.urlModel.setValue(result.value)
            is Failure -> model.showError(result.error) { }
        }
    }
}
