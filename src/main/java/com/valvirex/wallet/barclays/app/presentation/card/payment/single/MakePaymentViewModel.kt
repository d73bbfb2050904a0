/*
 * Holds the state of a one-time payment. loadOptions fills options from the payment options
 * repository. pay checks the amount against that balance, builds the request and moves state
 * through Sending to Confirmed, Rejected or Failed. Because pay reads options, before loadOptions
 * succeeds an amount has no balance cap and the payment stops at NoBankAccount. Network calls run
 * on the injected io dispatcher, and results are written back in viewModelScope.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.wallet.barclays.domain.card.payment.options.model.BankAccountOption
import com.valvirex.wallet.barclays.domain.card.payment.single.model.MakePaymentBodyRequestAmount
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequestData
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.OneTimePaymentGateway
import result.Failure
import result.Success
import wallet.payment.sso.PaymentOptionsRepository
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One payment toward a store card: reads the account's payment options (bank accounts on file,
 * balance), checks the amount typed, posts the payment and reports its confirmation or why not.
 */
class MakePaymentViewModel(
    private val paymentOptions: PaymentOptionsRepository,
    private val gateway: OneTimePaymentGateway,
    private val now: () -> Date = ::Date,
    private val io: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Only the first bank account on file is kept.
     */
    data class Options(val bankAccount: BankAccountOption?, val currentBalance: Double?)

    sealed class State {
        object Idle : State()
        object Sending : State()
        /** The amount is empty, not a number, not above zero, has more than two decimals, or is over the balance. */
        object InvalidAmount : State()
        object NoBankAccount : State()
        data class Confirmed(val confirmationNumber: String, val amount: String, val paymentDate: String) : State()
        data class Rejected(val reason: String) : State()
        data class Failed(val message: String?) : State()
    }

    private val _options = MutableLiveData<Options>()
    val options: LiveData<Options> = _options

    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    fun loadOptions(accountId: String) {
        viewModelScope.launch {
            // A failure here goes to state, not options, so the form shows it as a Failed error.
            when (val result = withContext(io) { paymentOptions.fetchPaymentOptions(accountId) }) {
                is Success -> _options.value = Options(result.value.data.bankAccounts.firstOrNull(), result.value.data.amountOptions?.currentBalance)
                is Failure -> _state.value = State.Failed(result.error.message)
            }
        }
    }

    fun pay(accountId: String, amountText: String) {
        // Ignores taps while a request is in flight.
        if (_state.value == State.Sending) return
        // The amount is checked before the bank account, so InvalidAmount wins when both are
        // wrong.
        val amount = parseAmount(amountText, _options.value?.currentBalance) ?: run {
            _state.value = State.InvalidAmount
            return
        }
        val bankAccount = _options.value?.bankAccount ?: run {
            _state.value = State.NoBankAccount
            return
        }
        _state.value = State.Sending
        val at = now()
        // Both timestamps share this one UTC stamp. The payment date below uses the device's
        // default time zone, so near midnight the two may show different days.
        val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(at)
        val request = OneTimePaymentRequest(
            OneTimePaymentRequestData(
                amount = MakePaymentBodyRequestAmount(amount.toPlainString(), CURRENCY),
                paymentType = PAYMENT_TYPE,
                authorizationText = AUTHORIZATION_TEXT,
                bankAccountId = bankAccount.bankAccountId,
                paymentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(at),
                authorizationTimestamp = stamp,
                disclosureTimestamp = stamp,
            )
        )
        viewModelScope.launch {
            // A Success carries either a confirmation or a rejection reason. A Failure prefers the
            // server's own error message.
            _state.value = when (val result = withContext(io) { gateway.makeOneTimePayment(accountId, request) }) {
                is Success -> when (val response = result.value) {
                    is OneTimePaymentItemResponse.SuccessResponse ->
                        State.Confirmed(response.confirmationNumber, response.amount, response.paymentDate)
                    is OneTimePaymentItemResponse.NonSuccessResponse -> State.Rejected(response.reason)
                }
                is Failure -> State.Failed((result.error as? Error.ServerError)?.errorMessage?.message ?: result.error.message)
            }
        }
    }

    companion object {
        private const val CURRENCY = "USD"
        private const val PAYMENT_TYPE = "ONE_TIME"
        private const val AUTHORIZATION_TEXT = "I authorize this one-time payment from my bank account."

        /** The amount as money, or null when it can't be paid: not above zero, over two decimals, or over [balance]. */
        fun parseAmount(text: String, balance: Double?): BigDecimal? {
            // Strips one leading dollar sign and all commas, so "$1,234.5" becomes 1234.5. Text
            // that still can't be parsed gives null.
            val amount = text.trim().removePrefix("$").replace(",", "").toBigDecimalOrNull() ?: return null
            // Trailing zeros are stripped before the decimals are counted, so "10.100" passes as
            // 10.1 while "10.001" is refused.
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) return null
            if (balance != null && amount > BigDecimal.valueOf(balance)) return null
            // The scale is at most 2 here, so widening it to 2 needs no rounding: 1234.5 becomes
            // 1234.50.
            return amount.setScale(2)
        }
    }
}
