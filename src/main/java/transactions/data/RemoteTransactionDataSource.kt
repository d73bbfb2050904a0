/*
 * Fetches card transactions over Retrofit and turns them into list items. Each public method
 * builds its request inside call, and bodyOrError reduces the response to its body, or null when
 * the response failed. call then wraps a list in Success, turns null into a failure, and turns IO
 * and runtime exceptions into results. Both methods share this path and differ only in the
 * endpoint and the mapper method they use.
 */
package transactions.data

import card.transactions.mapping.TransactionUiMapper
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.data.card.transactions.RequestType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import network.toResult
import result.Failure
import result.Result
import result.Success
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Transactions from the Barclays API, shaped for the list by [TransactionUiMapper]. Recent
 * transactions are the pending (authorized, not yet posted) ones; posted ones are asked for by
 * date range with an optional keyword.
 */
class RemoteTransactionDataSource(
    private val api: CardTransactionsApi,
    private val mapper: TransactionUiMapper,
) : TransactionDataSource {

    override suspend fun getRecentTransactions(
        accountId: String
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> = call {
        api.getAuthorizations(accountId).bodyOrError()?.let { mapper.mapAuthorizations(it) }
    }

    override suspend fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> = call {
        // Always sends the date-range request type, and a blank keyword such as "  " is sent as
        // null.
        api.getTransactions(
            accountId,
            RequestType.BY_DATE_RANGE.headerValue,
            fromDate,
            toDate,
            keyword?.takeIf { it.isNotBlank() },
        ).bodyOrError()?.let { mapper.mapTransactions(it) }
    }

    /**
     * A non-2xx response and a successful one without a body both end as null, which call reports
     * as the same unknown failure.
     */
    private fun <T> Response<T>.bodyOrError(): T? = if (isSuccessful) body() else null

    private inline fun call(
        block: () -> List<TransactionUiModel.TransactionItemUiModel>?
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> =
        try {
            block()?.let { Success(it) } ?: Failure(Error.Unknown("Unable to get transactions"))
        } catch (exception: IOException) {
            exception.toResult()
        } catch (exception: CancellationException) {
            // Rethrown ahead of the RuntimeException branch, which would otherwise catch it and
            // turn coroutine cancellation into an error result.
            throw exception
        } catch (exception: RuntimeException) {
            exception.toResult()
        }
}
