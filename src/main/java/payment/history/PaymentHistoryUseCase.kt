/*
 * Wraps one repository fetch in a cold Flow that emits one Result for each collection, on the
 * injected dispatcher, which is IO by default.
 */
package payment.history

import result.Failure
import result.Success

import com.valvirex.wallet.barclays.domain.utils.error.Error

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import kotlinx.coroutines.flow.conflate

class PaymentHistoryUseCase(
    private val paymentHistoryRepository: PaymentHistoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The catch below turns any upstream exception into Failure with Error.Unknown and code -1; a
     * null message becomes the text "null".
     */
    fun observePaymentHistory(accountId: String) = flow {
        // Success is wrapped again in a new Success, and Failure passes through unchanged.
        when (val result = paymentHistoryRepository.fetchPaymentHistory(accountId)) {
            is Success -> emit(Success(result.value))
            is Failure -> emit(result)
        }
    }.catch { e ->
        emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
    }.flowOn(dispatcher).conflate()
}
