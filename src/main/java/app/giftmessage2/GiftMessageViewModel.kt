/*
 * Saves a gift message, or an empty one, through the interactor and publishes the checkout it
 * returns, a sending flag and retryable errors. Each call launches a coroutine in viewModelScope
 * that collects the interactor's flow. The flag turns true on start and false on completion. A
 * Success replaces the checkout. A Failure is stored and passed to the error delegate with a retry
 * lambda that repeats the same call. The UI reads errors through errorLiveData, which comes from
 * the delegate.
 */
package app.giftmessage2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import result.Failure
import result.Success
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import app.giftmessage.GiftMessageInteractor
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError

class GiftMessageViewModel(
    private val giftMessageUseCase: GiftMessageInteractor
) : ViewModel(), ErrorTriggerViewModel {
    private val errorTriggerDelegate = ErrorTriggerViewModelImpl()

    private val sendingState = SingleLiveEvent<Boolean>()
    val sending: LiveData<Boolean> get() = sendingState

    private val checkoutLiveData = MutableLiveData<Checkout>()
    val checkout: LiveData<Checkout> get() = checkoutLiveData

    private val mutableErrorLiveData = SingleLiveEvent<ApiError>()

    override val errorLiveData: LiveData<RetryableError> get() = errorTriggerDelegate.errorLiveData

    /**
     * Passes the error and its retry action to the delegate, whose errorLiveData backs this
     * class's errorLiveData.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorTriggerDelegate.emitError(error, retryAction)
    }

    fun loadCheckout() {
        viewModelScope.launch {
            // Saving an empty message is how the checkout is first loaded. The catch only clears
            // the flag, so a thrown exception updates neither the checkout nor the errors.
            giftMessageUseCase.saveEmptyGiftMessage()
                .onStart { sendingState.value = true }
                .onCompletion { sendingState.value = false }
                .catch { sendingState.value = false }
                .collect {
                    when (it) {
                        is Success -> {
                            checkoutLiveData.value = it.value
                        }
                        is Failure -> {
                            mutableErrorLiveData.value = it.error
                            handleError(it.error) {
                                // Retrying starts a fresh coroutine and flow rather than resuming
                                // this one.
                                loadCheckout()
                            }
                        }
                    }
                }
        }
    }

    fun sendGiftMessage(message: String) {
        viewModelScope.launch {
            giftMessageUseCase.saveGiftMessage(message = message)
                .onStart { sendingState.value = true }
                .onCompletion { sendingState.value = false }
                .catch { sendingState.value = false }
                .collect {
                    when (it) {
                        is Success -> {
                            checkoutLiveData.value = it.value
                        }
                        is Failure -> {
                            mutableErrorLiveData.value = it.error
                            handleError(it.error) {
                                // Retrying resends the same message text captured by this call.
                                sendGiftMessage(message)
                            }
                        }
                    }
                }
        }
    }
}
