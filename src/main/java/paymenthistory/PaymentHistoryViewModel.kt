/*
 * Loads an account's payment history and exposes it as observable state: a loading flag, an
 * outcome and the mapped list. loadPayments collects the use case's flow in viewModelScope, so
 * collection stops when the ViewModel is cleared. Each emission clears the loading flag. A Success
 * is mapped to display items, while a Failure publishes an empty list and passes the error to the
 * ErrorTriggerStore. The error, message and custom-message streams come straight from that store.
 */
package paymenthistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.outcome.Outcome
import com.valvirex.wallet.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.domain.utils.error.Error
import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import payment.history.PaymentHistoryUseCase
import result.Failure
import result.Success

class PaymentHistoryViewModel(
    private val paymentHistoryUseCase: PaymentHistoryUseCase,
    private val paymentHistoryUiMapper: PaymentHistoryMapper
) : ViewModel(), ErrorTriggerViewModel {

    // region ERROR TRIGGER VIEW MODEL
    private val delegate = ErrorTriggerStore()

    /**
     * These are the store's own LiveData instances, so anything posted through the delegate
     * reaches observers of this ViewModel.
     */
    override val errorEvents: LiveData<RetryableError> = delegate.errorEvents

    override val customMessage: LiveData<CustomMessageHolder> = delegate.customMessage

    override val messages: LiveData<String> = delegate.messages

    // endregion

    private val payments = SingleLiveEvent<List<PaymentHistoryItem>>()
    private val loading = MutableLiveData<Boolean>()
    private val resultState = SingleLiveEvent<Outcome>()

    fun getLoading(): LiveData<Boolean> = loading
    fun getResultState(): LiveData<Outcome> = resultState
    fun getPayments(): LiveData<List<PaymentHistoryItem>> = payments

    fun loadPayments(accountId: String) {
        // viewModelScope runs on the main dispatcher, which is why the LiveData values below are
        // assigned directly with .value.
        viewModelScope.launch {
            paymentHistoryUseCase.observePaymentHistory(accountId)
                .onStart {
                    // Runs before the first upstream value arrives, so the loading flag is raised
                    // before any result is delivered.
                    loading.value = true
                    resultState.value = Outcome.Failure
                }
                .catch {
                    // when the flow returns an exception
                    loading.value = false
                    resultState.value = Outcome.Success
                }
                .collect { result ->
                    loading.value = false
                    // resultState changes only on flow start and on a caught exception. The
                    // success or failure of each result is signalled through payments and the
                    // error store.
                    when (result) {
                        is Success -> {
                            payments.value = paymentHistoryUiMapper.map(result.value.data)
                        }
                        is Failure -> {
                            // Publishing an empty list lets the screen clear rows shown earlier
                            // when a request fails.
                            payments.value = emptyList()
                            // when the result returns a failure
                            showError(
                                error = result.error,
                                retryAction = { }
                            )
                        }
                    }
                }
        }
    }

    /**
     * Posts to the shared store that backs errorEvents. The retry action passed from loadPayments
     * is an empty lambda.
     */
    override fun showError(error: Error, retryAction: () -> Unit) {
        delegate.postError(error, retryAction)
    }
}
