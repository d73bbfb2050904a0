package cart

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Reward points applied to the bag as a discount. */
interface RewardPointsCartDataSource {
    fun applyRewardPoints(points: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    fun removeRewardPoints(headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
