package buy

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface ShippingInfoApi {
    /** Body: shippingAddress, shippingMethod, pickupPerson (either of the first and the last may be left out). */
    @PUT("ux/mobile/v1/checkout/shipping-info")
    fun updateShippingInfo(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
