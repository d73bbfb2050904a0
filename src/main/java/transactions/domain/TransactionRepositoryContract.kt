/*
 * Declares the two transaction queries a repository offers: pending ones for an account, and ones
 * in a date range with an optional keyword. Each answers with a Result of list items or an Error.
 */
package transactions.domain

import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface TransactionRepositoryContract {
    suspend fun getRecentTransactions(
        accountId: String
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error>

    suspend fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error>
}
