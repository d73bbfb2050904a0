package shippinginfo

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Sets the shipping address and method of the checkout. */
interface ShippingInfoDataSource {
    fun updateShippingInfo(address: JsonObject, shippingMethod: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
