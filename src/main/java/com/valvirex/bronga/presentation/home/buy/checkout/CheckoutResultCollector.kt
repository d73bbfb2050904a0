package com.valvirex.bronga.presentation.home.buy.checkout

import result.ApiError
import result.Failure
import result.Result
import result.Success
import event.Event
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import kotlinx.coroutines.flow.FlowCollector
import errors.RetryableErrorChecker

/**
 * Collects the checkout result of applying a reward code.
 *
 * On success the code is stored and the checkout updated; on failure the error is
 * either shown with a retry that removes the reward code, or reported.
 */
class CheckoutResultCollector(
    private val viewModel: CheckoutSharedViewModel,
    private val code: String,
    private val rewardType: RewardType,
    private val rewardCode: String
) : FlowCollector<Result<Checkout, ApiError>> {

    override suspend fun emit(value: Result<Checkout, ApiError>) {
        handleCheckoutResult(value)
    }

    private suspend fun handleCheckoutResult(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                // Store the code only after the server accepted it, then refresh the checkout with
                // the returned value.
                viewModel.addPromoCode(code)
                viewModel.updateCheckout(result.value)
            }
            is Failure -> {
                val error = result.error
                // Retryable errors get a retry action that removes the reward code rather than
                // reapplying it.
                if (RetryableErrorChecker.isRetryable(error)) {
                    viewModel.showError(error) {
                        viewModel.removeRewardCode(code, rewardCode, rewardType)
                    }
                } else {
                    // Other errors post an error event plus a wrapper holding the code and reward
                    // type; postValue allows calling this off the main thread.
                    viewModel.errorEventLiveData.postValue(Event(error))
                    viewModel.onRewardCodeFailed(error, code, rewardType)
                }
            }
        }
    }
}
