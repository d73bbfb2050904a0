package cardapplication

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result

/** Starts a card application: one result with the pre-apply data for the source and offer code. */
class CardApplicationUseCase(private val repository: CardApplicationRepository) {
    fun applyForCard(sourceType: String, siteCode: String): Flow<Result<PreApplyDataResponse, Error>> = flow {
        emit(repository.getPreApplyData(sourceType, siteCode))
    }
}
