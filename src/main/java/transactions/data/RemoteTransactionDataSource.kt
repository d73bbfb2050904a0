package transactions.data

import card.transactions.mapping.TransactionUiMapper
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.data.card.transactions.RequestType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import network.toResult
import result.Failure
import result.Result2
import result.Success
import retrofit2.Response
import java.io.IOException

/**
 * Transactions from the Barclays API, shaped for the list by [TransactionUiMapper]. Recent
 * transactions are the pending authorizations followed by everything posted since the last
 * statement; a search asks for a date range with an optional keyword.
 */
class RemoteTransactionDataSource(
    private val api: CardTransactionsApi,
    private val mapper: TransactionUiMapper,
) : TransactionDataSource {

    override suspend fun getRecentTransactions(
        accountId: String
    ): Result2<List<TransactionUiModel.TransactionItemUiModel>, Error> = call {
        val pending = api.getAuthorizations(accountId).bodyOrError() ?: return@call null
        val posted = api.getTransactions(accountId, RequestType.SINCE_LAST_STATEMENT.headerValue)
            .bodyOrError() ?: return@call null
        mapper.mapAuthorizations(pending) + mapper.mapTransactions(posted)
    }

    override suspend fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result2<List<TransactionUiModel.TransactionItemUiModel>, Error> = call {
        api.getTransactions(
            accountId,
            RequestType.BY_DATE_RANGE.headerValue,
            fromDate,
            toDate,
            keyword?.takeIf { it.isNotBlank() },
        ).bodyOrError()?.let { mapper.mapTransactions(it) }
    }

    private fun <T> Response<T>.bodyOrError(): T? = if (isSuccessful) body() else null

    private inline fun call(
        block: () -> List<TransactionUiModel.TransactionItemUiModel>?
    ): Result2<List<TransactionUiModel.TransactionItemUiModel>, Error> =
        try {
            block()?.let { Success(it) } ?: Failure(Error.Unknown("Unable to get transactions"))
        } catch (exception: IOException) {
            exception.toResult()
        } catch (exception: RuntimeException) {
            exception.toResult()
        }
}
