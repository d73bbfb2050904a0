/*
 * Spends or removes reward points on the bag through RewardPointsCartApi and returns each answer
 * as a Result.
 */
package cartapi

import cart.RewardPointsCartDataSource
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class RewardPointsCartDataSourceImpl(private val api: RewardPointsCartApi) : RemoteDataSource(), RewardPointsCartDataSource {
    /**
     * The count is sent as {"points": n} without a check here; ModifyCartItemUseCase.addPoints
     * routes zero or fewer points to removeRewardPoints instead.
     */
    override fun applyRewardPoints(points: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.applyPoints(JsonObject().apply { addProperty("points", points) }, headers).makeCall()

    override fun removeRewardPoints(headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.removePoints(headers).makeCall()
}
