/*
 * Declares a suspending fetch of an account's payment history that returns the response or an
 * Error.
 */
package payment.history

import result.Result

import com.valvirex.wallet.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error

interface PaymentHistoryRepository {
    suspend fun fetchPaymentHistory(accountId: String): Result<PaymentHistoryResponse, Error>
}
