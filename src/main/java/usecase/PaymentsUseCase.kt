/*
 * Gateway and options calls run as flows on the injected dispatcher. An in-memory map of
 * confirmation numbers, keyed by account id, is written by makePayment and read by fetchReceipt. A
 * receipt exists only for a payment made through this instance, and only while the instance lives.
 * A later accepted payment replaces the account's earlier number.
 */
package usecase

import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import payment.OneTimePaymentGateway
import result.Failure
import result.Result
import result.Success
import wallet.payment.sso.PaymentOptionsRepository
import java.util.concurrent.ConcurrentHashMap

/**
 * One-time payments of a card account: its payment options, the payment, and the receipt (the
 * confirmation number of the account's last accepted payment made here).
 */
class PaymentsUseCase(
    private val gateway: OneTimePaymentGateway,
    private val paymentOptions: PaymentOptionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * This is a concurrent map because writes happen on the dispatcher while reads happen in the
     * collector's context.
     */
    private val receipts = ConcurrentHashMap<String, String>()

    fun makePayment(accountId: String, paymentBody: OneTimePaymentRequest): Flow<Result<OneTimePaymentItemResponse, Error>> = flow {
        // A receipt is stored only when the result is a Success holding a SuccessResponse.
        // Failures and other responses keep the previous receipt.
        val result = gateway.makeOneTimePayment(accountId, paymentBody)
        ((result as? Success)?.value as? OneTimePaymentItemResponse.SuccessResponse)?.let { receipts[accountId] = it.confirmationNumber }
        // The gateway's result is emitted unchanged.
        emit(result)
    }.flowOn(dispatcher)

    fun fetchReceipt(accountId: String): Flow<Result<String, Error>> = flow {
        // An account with no stored receipt yields a Failure carrying an Unknown error.
        emit(receipts[accountId]?.let { Success(it) } ?: Failure(Error.Unknown("No payment made")))
    }

    fun fetchPaymentOptions(accountId: String): Flow<Result<PaymentOptionsResponse, Error>> = flow {
        emit(paymentOptions.fetchPaymentOptions(accountId))
    }.flowOn(dispatcher)
}
