package app.payment.history

import result.Failure
import result.Result
import result.Success

import paymenthistory.PaymentHistoryApi

import payment.history.PaymentHistoryRepository

import com.valvirex.wallet.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error

import java.io.IOException
import java.util.concurrent.CancellationException

class PaymentHistoryRepositoryImpl(private val paymentHistoryService: PaymentHistoryApi) :
    PaymentHistoryRepository {
    override suspend fun fetchPaymentHistory(accountId: String): Result<PaymentHistoryResponse, Error> {
        return try {
            val networkResult = paymentHistoryService.getPayments(accountId)

            // A null result becomes Error.Unknown with no throwable. An IOException or
            // RuntimeException thrown here, other than a cancellation, becomes Error.Unknown
            // carrying the cause. Any other throwable propagates to the caller.
            val result = networkResult.body()

            result?.let {
                Success(result)
            } ?: run {
                Failure(Error.Unknown())
            }
        } catch (ioException: IOException) {
            Failure(Error.Unknown(throwable = ioException))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (runtimeException: RuntimeException) {
            Failure(Error.Unknown(throwable = runtimeException))
        }
    }
}
