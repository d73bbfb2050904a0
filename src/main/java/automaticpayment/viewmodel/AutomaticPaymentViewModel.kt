/*
 * Drives an automatic-payment screen: it loads subscription options, the payment date and the
 * current subscription status for an account, then creates, modifies or cancels a subscription,
 * and exposes the results as read-only LiveData. Each load or submit launches a coroutine in
 * viewModelScope, collects a use-case flow of Success or Failure, toggles the shared
 * progressVisible flag around it and writes mapped data into event holders. The cached
 * automaticPaymentStatus decides which path a submit takes. When it is non-null, submits modify or
 * cancel the subscription it holds; when it is null, submitAutomaticPayment creates one and
 * submitPayment only flags cancelRequested. So loadAutomaticPaymentStatus has to succeed before
 * modify or cancel can send anything.
 */
package automaticpayment.viewmodel

import automaticusecase.AutomaticPaymentUseCase
import optionsusecase.SubscriptionOptionsUseCase
import statusmapper.AutomaticPaymentResponseMapper
import app.payment.subscription.SubscriptionOptionsMapper
import payment.automatic.AutomaticPaymentsConfirmationMapper

import app.util.formatDate
import app.util.removeLetters
import app.util.setValueSafely
import app.util.toDoubleOrZero

import app.lifecycle.SingleLiveEvent

import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError

import app.outcome.Outcome

import result.Failure
import result.Success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionDetails
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionDataRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionDetails
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException

import java.util.Date

/**
 * Error-related LiveData comes from the private ErrorTriggerStore, so ErrorTriggerViewModel
 * observers and handleError share one store. Fragments read state only through the getters, which
 * return the holders typed as LiveData.
 */
class AutomaticPaymentViewModel(
    private val automaticPaymentUseCase: AutomaticPaymentUseCase,
    private val subscriptionOptionsUseCase: SubscriptionOptionsUseCase,
    private val subscriptionOptionsResponseMapper: SubscriptionOptionsMapper,
    private val mapper: AutomaticPaymentsConfirmationMapper,
    private val automaticPaymentResponseMapper: AutomaticPaymentResponseMapper
) : ViewModel(), ErrorTriggerViewModel {

    companion object {
        /**
         * Serves as both the first label in the days-before-due-date list and the sentinel that
         * createSubscription and modifySubscription turn into 0 days.
         */
        private const val ON_DUE_DATE = "On Due Date"
        /**
         * The three action strings are compared by equality in submit, handleConfirmation and
         * onActionCompleted. Any other string passed as action reaches the server, but on success
         * it produces neither a confirmation nor a cancel update.
         */
        private const val CANCEL_ACTION = "CANCEL"
        private const val CREATE_ACTION = "CREATE"
        private const val UPDATE_ACTION = "UPDATE"
        /**
         * Sent as the statement field of every create and modify request, including cancels.
         */
        private const val AUTH_STATEMENT_MESSAGE = "By selecting Create " +
            "Subscription, I authorize Example Bank.."
    }

    /**
     * Backs customMessage, errorEvents and messages; handleError is the only place in this class
     * that posts into it.
     */
    private val stateHolder = ErrorTriggerStore()

    private val paymentOptions = SingleLiveEvent<List<PaymentOptionsItemsModel>>()
    private val configuration = SingleLiveEvent<AutomaticPaymentsConfiguration>()
    private val daysBeforeDueDateOptions = SingleLiveEvent<List<String>>()
    private val loading = SingleLiveEvent<Boolean>()

    /**
     * Non-null means an active subscription, as checked by hasActiveSubscription. A successful
     * cancel sets it back to null, and cancelSubscription and modifySubscription read it for their
     * inputs.
     */
    private val automaticPaymentStatus =
        SingleLiveEvent<AutomaticPaymentsStatus>()
    private val confirmation =
        SingleLiveEvent<AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess>()
    private val processing = SingleLiveEvent<Boolean>()
    /**
     * A plain MutableLiveData shared by all five network calls. Each call sets it true at start
     * and false at completion, so when calls overlap it reflects whichever one most recently
     * started or finished.
     */
    private val progressVisible = MutableLiveData<Boolean>()
    private val paymentDate = SingleLiveEvent<String>()
    private val cancelRequested = SingleLiveEvent<Boolean>()

    private val paymentSubscriptionState = SingleLiveEvent<Outcome>()
    private val subscriptionOptionsState = SingleLiveEvent<Outcome>()
    private val paymentDateState = SingleLiveEvent<Outcome>()
    private val createSubscriptionState = SingleLiveEvent<Outcome>()
    private val modifySubscriptionState = SingleLiveEvent<Outcome>()
    private val retryRequest = SingleLiveEvent<Unit>()

    /**
     * Every progress change goes through setValueSafely on the one shared holder.
     */
    private fun updateProgress(value: Boolean) {
        progressVisible.setValueSafely(value)
    }

    override val customMessage: LiveData<CustomMessageHolder>
        get() = stateHolder.customMessage

    override val errorEvents: LiveData<RetryableError>
        get() = stateHolder.errorEvents

    override val messages: LiveData<String>
        get() = stateHolder.messages

    /**
     * Forwards the error and its retry callback to the store, which exposes them through
     * errorEvents.
     */
    fun handleError(error: Error, retryCallBack: () -> Unit) {
        stateHolder.postError(error, retryCallBack)
    }

    /**
     * Reads the list's current value, which is filled asynchronously by postValue, so before the
     * list arrives any index gives ON_DUE_DATE. For example, with options On Due Date, 1 days, 2
     * days, index 2 gives the 2-days label, and index 5 falls back to ON_DUE_DATE.
     */
    fun getDaysBeforeDueDateOption(index: Int): String {
        val options =
            getDaysBeforeDueDateOptionsFlow().value
        return options?.getOrNull(index) ?: ON_DUE_DATE
    }

    /**
     * indexOf returns -1 for an unknown label and the null list yields 0, and maxOf clamps both to
     * 0, the ON_DUE_DATE slot. For example, 2 days before due date gives 2, and an unmatched
     * string gives 0.
     */
    fun indexOfDaysBeforeDueDateOption(date: String): Int {
        val options =
            getDaysBeforeDueDateOptionsFlow().value
        return maxOf(options?.indexOf(date) ?: 0, 0)
    }

    /**
     * The getters below hand out the private holders as read-only LiveData so callers cannot write
     * into them.
     */
    fun getProcessingFlow(): LiveData<Boolean> =
        processing
    fun getProgressVisibleFlow(): LiveData<Boolean> =
        progressVisible
    fun getLoadingFlow(): LiveData<Boolean> =
        loading
    fun getConfirmationFlow(): LiveData<AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess> =
        confirmation
    fun getConfigurationFlow(): LiveData<AutomaticPaymentsConfiguration> =
        configuration
    fun getDaysBeforeDueDateOptionsFlow(): LiveData<List<String>> =
        daysBeforeDueDateOptions
    fun getCancelRequestedFlow(): LiveData<Boolean> =
        cancelRequested

    fun getCreateSubscriptionFlow(): LiveData<Outcome> =
        createSubscriptionState

    fun getPaymentDateFlow(): LiveData<Outcome> =
        paymentDateState

    fun getPaymentSubscriptionFlow(): LiveData<Outcome> =
        paymentSubscriptionState

    fun getSubscriptionOptionsFlow(): LiveData<Outcome> =
        subscriptionOptionsState

    fun getModifySubscriptionFlow(): LiveData<Outcome> =
        modifySubscriptionState

    fun getPaymentDateValue(): LiveData<String> = paymentDate

    fun getRetryFlow(): LiveData<Unit> = retryRequest

    fun getAutomaticPaymentStatusFlow(): LiveData<AutomaticPaymentsStatus> =
        automaticPaymentStatus

    fun getPaymentOptionsFlow(): LiveData<List<PaymentOptionsItemsModel>> =
        paymentOptions

    /**
     * Loads the options for one account. On Success it publishes the payment-method list and the
     * configuration, building the day labels first from the configuration's range. On Failure it
     * only signals retryRequest.
     */
    fun loadSubscriptionOptions(accountId: String) {
        viewModelScope.launch {
            subscriptionOptionsUseCase.getSubscriptionOptions(accountId)
                .onStart {
                    updateProgress(true)
                    subscriptionOptionsState.postValue(Outcome.Failure)
                }
                .onCompletion {
                    // onCompletion runs whether the flow ends normally, with an exception or by
                    // cancellation, so the progress flag is cleared in each case.
                    updateProgress(false)
                    subscriptionOptionsState.postValue(Outcome.Success)
                }
                .collect {
                    when (it) {
                        is Success -> {
                            paymentOptions.setValueSafely(
                                subscriptionOptionsResponseMapper
                                    .toPaymentOptionsItems(it.value)
                            )
                            // The day labels are sent with postValue, while the configuration is
                            // set through setValueSafely. Observers of configuration may therefore
                            // run before the label list is readable through
                            // getDaysBeforeDueDateOption.
                            subscriptionOptionsResponseMapper
                                .toAutomaticPaymentsConfiguration(it.value)
                                .let { conf ->
                                    buildDaysBeforeDueDateOptions(conf.daysBeforeDueDate)
                                    configuration.setValueSafely(conf)
                                }
                        }
                        is Failure -> {
                            retryRequest.postValue(Unit)
                        }
                    }
                }
        }
    }

    /**
     * Publishes the returned payment date string on Success, and on Failure asks the UI to retry
     * through retryRequest.
     */
    fun loadPaymentDate(accountId: String) {
        viewModelScope.launch {
            subscriptionOptionsUseCase.getPaymentDate(accountId)
                .onStart {
                    updateProgress(true)
                    paymentDateState.postValue(Outcome.Failure)
                }
                .onCompletion {
                    updateProgress(false)
                    paymentDateState.postValue(Outcome.Success)
                }
                .collect {
                    when (it) {
                        is Success -> {
                            paymentDate.setValueSafely(it.value)
                        }
                        is Failure -> {
                            retryRequest.postValue(Unit)
                        }
                    }
                }
        }
    }

    /**
     * Loads the current subscription into automaticPaymentStatus, which later drives whether
     * submits create, modify or cancel.
     */
    fun loadAutomaticPaymentStatus(accountId: String) {
        viewModelScope.launch {
            automaticPaymentUseCase
                .getAutomaticPaymentStatus(accountId)
                .onStart {
                    updateProgress(true)
                    paymentSubscriptionState.postValue(Outcome.Failure)
                }
                .onCompletion {
                    updateProgress(false)
                    paymentSubscriptionState.postValue(Outcome.Success)
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The loading flag marks whether the last status load succeeded: true
                            // here and false on Failure.
                            loading.setValueSafely(true)

                            // postValue makes the status visible only after the main thread runs,
                            // so hasActiveSubscription can still see the old value right after
                            // this call.
                            automaticPaymentStatus.postValue(
                                automaticPaymentResponseMapper.map(result.value)
                            )
                        }
                        is Failure -> {
                            loading.setValueSafely(false)
                            // Only coded network exceptions can trigger a retry prompt. Any other
                            // failure goes to the error store with an empty retry callback.
                            val ex = result.error.throwable as? BarclaysNetworkException.CodedException
                            if (ex == null) {
                                handleError(result.error, {})
                            } else {
                                val errCode = ex.errorCode
                                // Error code 1070 asks for no retry
                                if (errCode == null || errCode != 1070) {
                                    // A null error code also triggers the retry request.
                                    retryRequest.postValue(Unit)
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * With a cached status, this cancels the subscription through the modify endpoint. Without
     * one, it only sets cancelRequested to true and sends no request.
     */
    fun submitPayment(accountId: String) {
        if (hasActiveSubscription()) {
            cancelSubscription(accountId)
        } else {
            cancelRequested.setValueSafely(true)
        }
    }

    /**
     * Rebuilds the request from the cached status so only the action differs. The payment option
     * carries just the bank account ID, with empty strings for its other two fields, so the
     * confirmation gets an empty payment method name.
     */
    private fun cancelSubscription(accountId: String) {
        val status = automaticPaymentStatus.value ?: return
        // The stored day count is turned into text here, for example 3 into "3", and
        // modifySubscription parses it back. Because "0" is not ON_DUE_DATE, it takes the parsing
        // branch and still becomes 0.
        modifySubscription(
            accountId = accountId,
            amount = status.amount.toDoubleOrZero(),
            paymentOptionType = status.repeatPayOptionType.name,
            daysBeforeDueDateToProcess = status.daysBeforeDueDateToProcess.toString(),
            paymentOption = PaymentOptionsItemsModel(
                status.bankAccountId,
                String(),
                String()
            ),
            action = CANCEL_ACTION
        )
    }

    /**
     * Only sets processing to true; no method in this class sets it back.
     */
    fun showSubmitProgress() = processing.setValueSafely(true)

    /**
     * Routes by cached status: modify when a subscription is cached, create otherwise. The action
     * argument is used only on the modify path, and creation always confirms with CREATE_ACTION.
     */
    fun submitAutomaticPayment(
        accountId: String,
        amount: Double,
        paymentOptionType: String,
        daysBeforeDueDateToProcess: String,
        paymentOption: PaymentOptionsItemsModel,
        action: String
    ) {
        if (hasActiveSubscription()) {
            modifySubscription(
                accountId = accountId,
                amount = amount,
                paymentOptionType = paymentOptionType,
                daysBeforeDueDateToProcess = daysBeforeDueDateToProcess,
                paymentOption = paymentOption,
                action = action
            )
        } else {
            createSubscription(
                accountId = accountId,
                amount = amount,
                paymentOptionType = paymentOptionType,
                daysBeforeDueDateToProcess = daysBeforeDueDateToProcess,
                paymentOption = paymentOption
            )
        }
    }

    /**
     * Builds the create request on the calling thread before launching the coroutine, so a bad day
     * label throws here instead of inside the flow.
     */
    private fun createSubscription(
        accountId: String,
        amount: Double,
        paymentOptionType: String,
        daysBeforeDueDateToProcess: String,
        paymentOption: PaymentOptionsItemsModel
    ) {
        // daysBeforeDueDateToProcess must be ON_DUE_DATE or text that is an integer once
        // removeLetters and trim are applied. Otherwise toInt throws NumberFormatException before
        // anything is sent.
        CreateSubscriptionRequest(
            CreateSubscriptionDetails(
                amount = amount,
                daysBeforeDueToProcess = if (daysBeforeDueDateToProcess == ON_DUE_DATE) {
                    0
                } else {
                    daysBeforeDueDateToProcess.removeLetters().trim().toInt()
                },
                bankAccountId = paymentOption.bankAccountId,
                repeatPayOptionType = paymentOptionType,
                createdDatetime = Date().formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                statement = AUTH_STATEMENT_MESSAGE,
                splitExpiryDateTime = Date().formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            )
        ).let { request ->
            viewModelScope.launch {
                // Both timestamps come from separate Date() calls made while building the request,
                // so they can differ by a few milliseconds.
                automaticPaymentUseCase.createSubscription(accountId, request)
                    .onStart {
                        updateProgress(true)
                        createSubscriptionState.postValue(Outcome.Failure)
                    }.onCompletion {
                        updateProgress(false)
                        createSubscriptionState.postValue(Outcome.Success)
                    }
                    .collect { result ->
                        when (result) {
                            is Success -> {
                                // The original label text, not the parsed number, is passed to the
                                // mapper for display.
                                handleConfirmation(
                                    mapper.mapCreateSubscription(
                                        result.value,
                                        paymentOption.nameMethod,
                                        daysBeforeDueDateToProcess
                                    ),
                                    CREATE_ACTION
                                )
                            }
                            is Failure -> {
                                retryRequest.postValue(Unit)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds the labels for the range from minimum to maximum inclusive, always starting with
     * ON_DUE_DATE. For example, minimum 0 and maximum 3 gives On Due Date, 1 days, 2 days and 3
     * days before due date, with 0 skipped because ON_DUE_DATE covers it. If minimum is greater
     * than maximum, only ON_DUE_DATE remains.
     */
    private fun buildDaysBeforeDueDateOptions(daysBeforeDueDate: CustomRange) {
        val options = mutableListOf<String>()
        options.add(ON_DUE_DATE)
        (daysBeforeDueDate.minimum..daysBeforeDueDate.maximum).forEach {
            if (it != 0) options.add("$it days before due date")
        }
        daysBeforeDueDateOptions.postValue(options)
    }

    /**
     * Does nothing when there is no cached status or it has no subscription ID. The ID is read
     * before launching, so clearing the status later does not affect a request already in flight.
     */
    private fun modifySubscription(
        accountId: String,
        amount: Double,
        paymentOptionType: String,
        daysBeforeDueDateToProcess: String,
        paymentOption: PaymentOptionsItemsModel,
        action: String
    ) {
        val subscriptionId =
            automaticPaymentStatus.value?.subscriptionId ?: return

        // Uses the same day-label parsing as createSubscription, with the same
        // NumberFormatException risk for text that is not a number.
        ModifySubscriptionRequest(
            ModifySubscriptionDataRequest(
                action = action,
                subscriptionDetails = ModifySubscriptionDetails(
                    amount = amount,
                    daysBeforeDueToProcess = if (daysBeforeDueDateToProcess == ON_DUE_DATE) {
                        0
                    } else {
                        daysBeforeDueDateToProcess.removeLetters().trim().toInt()
                    },
                    bankAccountId = paymentOption.bankAccountId,
                    repeatPayOptionType = paymentOptionType,
                    statement = AUTH_STATEMENT_MESSAGE,
                    createdDatetime = Date().formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                    splitExpiryDateTime = Date().formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                )
            )
        ).let { request ->
            viewModelScope.launch {
                automaticPaymentUseCase.modifySubscription(
                    accountId,
                    subscriptionId,
                    request
                )
                    .onStart {
                        updateProgress(true)
                        modifySubscriptionState.postValue(Outcome.Failure)
                    }.onCompletion {
                        updateProgress(false)
                        modifySubscriptionState.postValue(Outcome.Success)
                    }
                    .collect { result ->
                        when (result) {
                            is Success -> {
                                handleConfirmation(
                                    mapper.mapModifySubscription(
                                        result.value,
                                        paymentOption.nameMethod,
                                        daysBeforeDueDateToProcess
                                    ),
                                    action
                                )
                            }
                            is Failure -> {
                                // A failed cancel resets cancelRequested to false so the UI can
                                // tell it apart from a successful cancel, which sets it to true.
                                retryRequest.postValue(Unit)
                                if (action == CANCEL_ACTION) {
                                    cancelRequested.setValueSafely(false)
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Only the success confirmation type is acted on. Any other mapped model is handed to
     * onActionCompleted, which prompts a retry.
     */
    private fun handleConfirmation(
        confirmationModel: AutomaticPaymentsConfirmationModel,
        action: String
    ) {
        val data = (
            confirmationModel as?
                AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess
            ) ?: return run {
            onActionCompleted(action)
        }

        when (action) {
            UPDATE_ACTION, CREATE_ACTION -> {
                confirmation.postValue(data)
            }
            // A successful cancel clears the cached status, so hasActiveSubscription becomes false
            // and the next submitAutomaticPayment creates a new subscription.
            CANCEL_ACTION -> {
                cancelRequested.setValueSafely(true)
                automaticPaymentStatus.setValueSafely(null)
            }
        }
    }

    /**
     * Handles a non-success confirmation. For a cancel it reports cancelRequested false, and for
     * every action it requests a retry.
     */
    private fun onActionCompleted(action: String) {
        if (action == CANCEL_ACTION) {
            cancelRequested.setValueSafely(false)
        }
        retryRequest.postValue(Unit)
    }

    /**
     * True exactly when a status has been stored and not cleared by a successful cancel. The check
     * reads the holder's current value, so posts still pending are not counted.
     */
    private fun hasActiveSubscription(): Boolean = automaticPaymentStatus.value != null
}
