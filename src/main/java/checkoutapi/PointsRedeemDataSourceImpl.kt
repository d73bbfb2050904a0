/*
 * Redeems or removes checkout points over PointsRedeemApi, turning each Call into a Result with
 * makeCall.
 */
package checkoutapi

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.RedeemPointsDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class PointsRedeemDataSourceImpl(private val api: PointsRedeemApi) : RemoteDataSource(), RedeemPointsDataSource {
    /**
     * The body is built by hand as a JsonObject holding one property, so redeeming 500 sends
     * {"points":500}.
     */
    override fun redeemPoints(points: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.redeem(JsonObject().apply { addProperty("points", points) }, headers).makeCall()

    override fun removePoints(headers: Map<String, String>): Result<CheckoutResponse, ApiError> = api.remove(headers).makeCall()
}
