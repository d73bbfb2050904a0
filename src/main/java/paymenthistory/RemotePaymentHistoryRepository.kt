package paymenthistory

import com.valvirex.wallet.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import payment.history.PaymentHistoryRepository
import result.Failure
import result.Result2
import result.Success

/**
 * Payments made to the card account, newest first as the server sends them. A refused request
 * becomes [Error.Unknown] with its HTTP status; a thrown exception reaches the use case, which
 * turns it into an error.
 */
class RemotePaymentHistoryRepository(private val api: PaymentHistoryApi) : PaymentHistoryRepository {
    override suspend fun fetchPaymentHistory(accountId: String): Result2<PaymentHistoryResponse, Error> {
        val response = api.getPayments(accountId)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(body)
        } else {
            Failure(Error.Unknown("Unable to get payment history", response.code()))
        }
    }
}
