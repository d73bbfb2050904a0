package transactions.domain

import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result2

interface TransactionRepositoryContract {
    suspend fun getRecentTransactions(
        accountId: String
    ): Result2<List<TransactionUiModel.TransactionItemUiModel>, Error>

    suspend fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result2<List<TransactionUiModel.TransactionItemUiModel>, Error>
}
