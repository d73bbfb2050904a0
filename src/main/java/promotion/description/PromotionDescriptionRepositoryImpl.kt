/*
 * Adapts the synchronous promotion data source to the repository's Flow-returning contract.
 */
package promotion.description

import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.PromotionDescriptionRepository
import result.ApiError
import result.Result

class PromotionDescriptionRepositoryImpl(
    private val promotionDescriptionDataSource: PromotionDescriptionDataSource
) : PromotionDescriptionRepository {

    /**
     * Cold flow: the data source runs only when collected, once per collector and in the
     * collector's context, and it emits a single Result.
     */
    override fun fetchPromotionDescription(promoId: String): Flow<Result<PromotionDescriptionResponse, ApiError>> = flow {
        emit(promotionDescriptionDataSource.fetchPromotionDescription(promoId))
    }
}
