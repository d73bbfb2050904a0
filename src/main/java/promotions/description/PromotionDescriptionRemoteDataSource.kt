package promotions.description

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import promotion.description.PromotionDescriptionDataSource

class PromotionDescriptionRemoteDataSource(
    private val promotionDescriptionService: PromotionDescriptionApi,
) : RemoteDataSource(), PromotionDescriptionDataSource {

    /**
     * The inherited makeCall turns the call object into a Result that holds either the response
     * or an ApiError.
     */
    override fun fetchPromotionDescription(promoId: String): Result<PromotionDescriptionResponse, ApiError> {
        return makeCall(promotionDescriptionService.fetchPromotionDescription(promoId = promoId))
    }
}
