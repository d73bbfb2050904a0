package promotions.description

import result.ApiError
import result.Result2
import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import promotion.description.PromotionDescriptionDataSource

class PromotionDescriptionRepository(
    private val promotionDescriptionService: PromotionDescriptionApi,
) : RemoteDataSource(), PromotionDescriptionDataSource {

    /**
     * The inherited makeCall turns the call object into a Result2 that holds either the response
     * or an ApiError.
     */
    override fun fetchPromotionDescription(promoId: String): Result2<PromotionDescriptionResponse, ApiError> {
        return makeCall(promotionDescriptionService.fetchPromotionDescription(promoId = promoId))
    }
}
