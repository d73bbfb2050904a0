package optionsusecase

import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result
import result.map
import wallet.payment.sso.PaymentOptionsRepository

/**
 * What an automatic payment can be set to (bank accounts, amounts, day range) and the date the
 * next payment is due, both read from the account's payment options.
 */
class SubscriptionOptionsUseCase(
    private val repository: PaymentOptionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun getSubscriptionOptions(accountId: String): Flow<Result<PaymentOptionsResponse, Error>> =
        flow { emit(repository.fetchPaymentOptions(accountId)) }.flowOn(dispatcher)

    /** The due date as served (yyyy-MM-dd), empty when nothing is due. */
    fun getPaymentDate(accountId: String): Flow<Result<String, Error>> =
        flow { emit(repository.fetchPaymentOptions(accountId).map { it.data.dateOptions.dueDate.orEmpty() }) }
            .flowOn(dispatcher)
}
