/*
 * Implements TransactionRepositoryContract by forwarding both queries unchanged to a
 * TransactionDataSource. Results, including Error values, come back exactly as the source produces
 * them, and the date strings and the nullable keyword pass through as given.
 */
package transactions.data

import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result
import transactions.domain.TransactionRepositoryContract

class TransactionRepository(private val transactionDataSource: TransactionDataSource) :
    TransactionRepositoryContract {

    override suspend fun getRecentTransactions(
        accountId: String
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> =
        transactionDataSource.getRecentTransactions(accountId)

    override suspend fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> =
        transactionDataSource.getTransactions(accountId, fromDate, toDate, keyword)

}
