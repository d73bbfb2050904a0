package usecase

import barclayscard.BarclaysCardRepository
import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import contract.BarclaysSessionContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result

/** Adds the card the issuer's page answered with (its reference id) to the signed-in card customer. */
class AddBarclaysCardUseCase(
    private val repository: BarclaysCardRepository,
    private val session: BarclaysSessionContract,
) {
    fun execute(refId: String): Flow<Result<Unit, Error>> = flow {
        emit(repository.addCardData(AddCardDataRequest(accountId = refId, customerId = session.getCustomerId().orEmpty())))
    }
}
