package shippinginfo

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Sets the shipping address (when given), the shipping method and the pickup person (when given) of the checkout. */
interface ShippingInfoDataSource {
    fun updateShippingInfo(
        address: JsonObject?,
        shippingMethod: String,
        headers: Map<String, String>,
        pickupPerson: JsonObject? = null,
    ): Result<CheckoutResponse, ApiError>
}
