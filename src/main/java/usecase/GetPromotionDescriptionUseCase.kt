package usecase

import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import repository.PromotionDescriptionRepository
import result.ApiError
import result.ApiResult

/** A promotion's marketing text and legal terms, by its id; fetched off the main thread. */
class GetPromotionDescriptionUseCase(
    private val repository: PromotionDescriptionRepository
) {
    fun getPromotionDescription(promoId: String): Flow<ApiResult<PromotionDescriptionResponse, ApiError>> =
        repository.fetchPromotionDescription(promoId).flowOn(Dispatchers.IO)
}
