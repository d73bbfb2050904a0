/*
 * Runs the one-time card payment flow: it loads the payment options for an account, builds and
 * submits a payment request, and fetches a receipt. Each of the three operations launches in
 * viewModelScope and collects a flow from PaymentsUseCase, sharing a single loading event that is
 * set on start and cleared on completion. Use-case results are sorted into Success or Failure
 * branches. Options and receipt failures go to ErrorTriggerStore through postError, while payment
 * results are reported as a PaymentState. Calling loadPaymentOptions first supplies the
 * make-payment item, date items and options that a payment screen would use before makePayment.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import usecase.PaymentsUseCase
import result.Failure
import result.Success
import app.outcome.Outcome
import app.lifecycle.SingleLiveEvent
import app.util.formatTimestampNewYork
import app.util.setValueSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.domain.card.payment.single.model.MakePaymentBodyRequestAmount
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequestData
import com.valvirex.wallet.barclays.domain.utils.error.Error
import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError
import kotlinx.coroutines.launch
import mapper.PaymentOptionsResponseMapper

/**
 * Implements ErrorTriggerViewModel by exposing the LiveData of its own ErrorTriggerStore, so any
 * error posted here surfaces on customMessage, errorEvents or messages.
 */
class OneTimePaymentViewModel(
    private val paymentsUseCase: PaymentsUseCase,
    private val paymentOptionsResponseMapper: PaymentOptionsResponseMapper,
) : ViewModel(), ErrorTriggerViewModel {

    var selectedIndex: Int = 0
    /**
     * Captured when the view model is created and sent as the payment date in makePayment, so a
     * payment made after midnight still carries the creation day unless a caller reassigns this
     * var.
     */
    var startTime = System.currentTimeMillis()
    private val errorTriggerStore = ErrorTriggerStore()

    override val customMessage: LiveData<CustomMessageHolder> =
        errorTriggerStore.customMessage

    override val errorEvents: LiveData<RetryableError> =
        errorTriggerStore.errorEvents

    override val messages: LiveData<String> =
        errorTriggerStore.messages

    private val _makePaymentItem = SingleLiveEvent<MakePaymentItem>()
    val makePaymentItem: LiveData<MakePaymentItem> = _makePaymentItem

    private val _receipt = SingleLiveEvent<String>()
    val receipt: LiveData<String> = _receipt

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _optionsOutcome = SingleLiveEvent<Outcome>()
    val optionsOutcome: LiveData<Outcome> = _optionsOutcome

    private val _paymentOutcome = SingleLiveEvent<Outcome>()
    val paymentOutcome: LiveData<Outcome> = _paymentOutcome

    private val _receiptOutcome = SingleLiveEvent<Outcome>()
    val receiptOutcome: LiveData<Outcome> = _receiptOutcome

    private val _paymentOptions = SingleLiveEvent<List<PaymentOptionsItemsModel>>()
    val paymentOptions: LiveData<List<PaymentOptionsItemsModel>> = _paymentOptions


    private val _paymentState = SingleLiveEvent<PaymentState>()
    val paymentState: LiveData<PaymentState> = _paymentState

    private val _dateItems = SingleLiveEvent<List<DateItem>>()
    val dateItems: LiveData<List<DateItem>> = _dateItems

    /**
     * Converts epoch milliseconds to text in the given pattern through formatTimestampNewYork, and
     * every timestamp in the payment body comes from here.
     */
    fun formatTimestamp(currentTimeMillis: Long, format: String): String =
        currentTimeMillis.formatTimestampNewYork(format)

    /**
     * Builds the request and collects the use-case flow, so the result arrives asynchronously
     * through paymentState instead of as a return value.
     */
    fun makePayment(accountId: String, amount: Float, paymentType: String, bankAccountId: String, authorizationText: String) {

        viewModelScope.launch {

            // The amount is sent as the Float's string form, so 25f becomes "25.0", always paired
            // with the currency "USD".
            val paymentBody = OneTimePaymentRequest(
                OneTimePaymentRequestData(
                    MakePaymentBodyRequestAmount(
                        "$amount",
                        "USD"
                    ),
                    paymentType,
                    authorizationText,
                    bankAccountId,
                    formatTimestamp(startTime, "yyyy-MM-dd"),
                    formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                    // Same timestamp format, one minute earlier
                    formatTimestamp(System.currentTimeMillis() - 60000, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                )
            )

            // Loading is set true on start and cleared when the flow completes.
            paymentsUseCase.makePayment(accountId, paymentBody)
                .onStart {
                    _loading.setValueSafely(true)
                    _paymentOutcome.value = Outcome.Failure
                }
                .catch { cause: Throwable ->
                    _loading.setValueSafely(false)
                    _paymentOutcome.value = Outcome.Success
                }.onCompletion {
                    // Placed after catch, so it runs both when the flow ends normally and after
                    // catch has handled an exception, leaving loading false either way.
                    _loading.setValueSafely(false)
                }.collect { result ->
                    when(result){
                        is Success -> {
                            // A successful call can still carry a non-success response body, which
                            // is reported as FailurePayment and kept separate from transport or
                            // domain errors.
                            when(result.value){
                                is OneTimePaymentItemResponse.SuccessResponse -> {
                                    _paymentState.setValueSafely(PaymentState.SuccessPayment(result.value))
                                }
                                is OneTimePaymentItemResponse.NonSuccessResponse -> {
                                    _paymentState.setValueSafely(PaymentState.FailurePayment(result.value))
                                }
                            }
                        }
                        is Failure -> {
                            // Payment errors are passed to observers inside ErrorPayment and are
                            // not routed through postError, unlike receipt and options failures.
                            _paymentState.setValueSafely(PaymentState.ErrorPayment(result.error))
                        }

                    }

                }



        }
    }
    /**
     * Emits the receipt string on receipt when it succeeds and posts any Failure to the error
     * store.
     */
    fun loadReceipt(accountId: String) {
        viewModelScope.launch {
            paymentsUseCase.fetchReceipt(accountId)
                .onStart {
                    _loading.setValueSafely(true)
                    _receiptOutcome.value = Outcome.Failure
                }
                .catch { cause: Throwable ->
                    _loading.setValueSafely(false)
                    _receiptOutcome.value = Outcome.Success
                }.onCompletion {
                    _loading.setValueSafely(false)
                }.collect { result ->

                    when(result){
                        is Success -> {
                            _receipt.setValueSafely(result.value)
                        }
                        is Failure -> {
                            // The retry action is an empty lambda, so any retry triggered from the
                            // error event does nothing here.
                            postError(result.error) {

                            }
                        }
                    }

                }
        }
    }

    /**
     * Reloads with refresh set to true, which updates only the payment options list.
     */
    fun refreshPaymentOptions(accountId: String) {
        loadPaymentOptions(accountId,true)
    }

    /**
     * Forwards to the shared ErrorTriggerStore, the only path by which this view model's errors
     * reach the ErrorTriggerViewModel streams.
     */
    fun postError(error: Error, retryAction: () -> Unit) {
        errorTriggerStore.postError(error, retryAction)
    }
    fun loadPaymentOptions(accountId: String, refresh: Boolean = false) {
        viewModelScope.launch {
            paymentsUseCase.fetchPaymentOptions(accountId)
                .onStart {
                    _optionsOutcome.value = (Outcome.Failure)
                    _loading.setValueSafely(true)
                }
                .catch { cause: Throwable ->
                    _loading.setValueSafely(false)
                    _optionsOutcome.value = (Outcome.Success)
                }.onCompletion {
                    _loading.setValueSafely(false)
                }.collect { result ->
                    when(result) {
                        is Success -> {
                            // On refresh only the payment options are updated
                            if(refresh == false){
                                // For example, a first load emits the make-payment item, the date
                                // items and the options (three events), while a refresh emits only
                                // the options (one event).
                                _makePaymentItem.setValueSafely(
                                    paymentOptionsResponseMapper.mapToMakePaymentItem(result.value))
                                // The date items are derived only from the response's
                                // data.dateOptions.dueDate list.
                                _dateItems.setValueSafely(paymentOptionsResponseMapper.mapToDateItems(result.value.data.dateOptions.dueDate))
                            }

                            _paymentOptions.setValueSafely(
                                paymentOptionsResponseMapper.mapToPaymentOptionsItems(result.value))
                        }
                        is Failure -> { postError(result.error) {} }
                    }
                }
        }
    }
    /**
     * The three outcomes of makePayment: an accepted response, a non-success response body, or an
     * Error from the use case.
     */
    sealed class PaymentState {
        data class SuccessPayment(val result: OneTimePaymentItemResponse.SuccessResponse) : PaymentState()
        /**
         * These payloads are private, so observers can tell the cases apart only by type; equals
         * and toString of the data class still include them.
         */
        data class FailurePayment(private val failure : OneTimePaymentItemResponse.NonSuccessResponse) : PaymentState()
        data class ErrorPayment(private val error : Error) : PaymentState()
    }

}
