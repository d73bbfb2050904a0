/*
 * Declares a contract that streams the description for a promo id as a Flow of Result values typed
 * with ApiError.
 */
package repository

import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface PromotionDescriptionRepository {
    fun fetchPromotionDescription(promoId: String): Flow<Result<PromotionDescriptionResponse, ApiError>>
}
