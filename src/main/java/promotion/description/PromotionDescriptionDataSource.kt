/*
 * Declares a plain, non-suspending lookup that returns a promotion description or an ApiError.
 */
package promotion.description

import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import result.ApiError
import result.Result

interface PromotionDescriptionDataSource {
    fun fetchPromotionDescription(promoId: String): Result<PromotionDescriptionResponse, ApiError>
}
