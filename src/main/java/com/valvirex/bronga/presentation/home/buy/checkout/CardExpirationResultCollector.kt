/*
 * Turns each checkout result from a card expiration update into an Event posted on the view
 * model's card expiration LiveData. On success, it first stores the returned checkout in the view
 * model, then posts a success that carries the CVV given at construction. On failure, it posts a
 * failure without touching the checkout.
 */
package com.valvirex.bronga.presentation.home.buy.checkout

import result.ApiError
import result.Failure
import result.Result
import result.Success
import event.Event
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for card expiration update results.
 */
class CardExpirationResultCollector(
    private val viewModel: CheckoutSharedViewModel,
    private val cvv: String
) : FlowCollector<Result<Checkout, ApiError>> {

    override suspend fun emit(value: Result<Checkout, ApiError>) {
        handleExpirationResult(value)
    }

    private suspend fun handleExpirationResult(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                viewModel.updateCheckout(result.value)
                viewModel.cardExpirationLiveData.postValue(
                    Event(CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateSuccess(cvv))
                )
            }
            is Failure -> {
                // The ApiError is dropped here, so the failure event carries no details.
                viewModel.cardExpirationLiveData.postValue(
                    Event(CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure())
                )
            }
        }
    }
}
