/*
 * Receives provisioning-data results as a FlowCollector and turns them into view-model state. emit
 * forwards each Result to a non-suspending collect. For a Success, the first response in the list
 * becomes the wallet provisioning value, but only when it has a customer address. A Failure's
 * error goes to showError.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

class ProvisionDataCollector(
    private val model: CreditCardDetailsViewModel
) : FlowCollector<Result<List<CardProvisioningDataResponse>, Error>> {
    override suspend fun emit(value: Result<List<CardProvisioningDataResponse>, Error>) = collect(value)

    private fun collect(result: Result<List<CardProvisioningDataResponse>, Error>) {
        when (result) {
            is Success -> {
                // Only the first element is read, and an empty list makes first() throw
                // NoSuchElementException.
                val data = result.value.first()
                // If customerAddress is null, provisionWallet is left unchanged; a null phone is
                // passed on as an empty string.
                data.customerAddress?.let {
                    model.provisionWallet.setValue(
                        CreditCardDetailsViewModel.ProvisionWallet.GoogleWallet(
                            data.activationData,
                            data.phone.orEmpty(),
                            it
                        )
                    )
                }
            }
            is Failure -> model.showError(result.error) { }
        }
    }
}
