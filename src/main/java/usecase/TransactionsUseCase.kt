package usecase

import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result
import transactions.domain.TransactionRepositoryContract

/**
 * The card's transactions as flows of one result each: pending ones, those of a date range, and a
 * keyword search over a date range. A blank keyword searches without one.
 */
class TransactionsUseCase(
    private val repository: TransactionRepositoryContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun getPendingTransactions(accountId: String): Flow<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> =
        flow { emit(repository.getRecentTransactions(accountId)) }.flowOn(dispatcher)

    fun getTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
    ): Flow<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> =
        flow { emit(repository.getTransactions(accountId, fromDate, toDate, null)) }.flowOn(dispatcher)

    fun searchTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String,
    ): Flow<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> =
        flow { emit(repository.getTransactions(accountId, fromDate, toDate, keyword.trim().ifEmpty { null })) }
            .flowOn(dispatcher)
}
