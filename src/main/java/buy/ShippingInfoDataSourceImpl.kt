/*
 * Builds the shipping-info request body and sends it through makeCall, returning the checkout
 * response as a Result.
 */
package buy

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import shippinginfo.ShippingInfoDataSource

class ShippingInfoDataSourceImpl(private val api: ShippingInfoApi) : RemoteDataSource(), ShippingInfoDataSource {
    override fun updateShippingInfo(address: JsonObject?, shippingMethod: String, headers: Map<String, String>, pickupPerson: JsonObject?): Result<CheckoutResponse, ApiError> {
        val body = JsonObject().apply {
            // A null address or pickup person leaves its key out of the JSON instead of sending a
            // null, so the body may carry only shippingMethod.
            address?.let { add("shippingAddress", it) }
            addProperty("shippingMethod", shippingMethod)
            pickupPerson?.let { add("pickupPerson", it) }
        }
        return api.updateShippingInfo(body, headers).makeCall()
    }
}
