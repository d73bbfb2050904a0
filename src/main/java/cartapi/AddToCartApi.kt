package cartapi

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Puts a product in one size into the bag. */
interface AddToCartApi {
    /** Body: productId, size, quantity. */
    @POST("ux/mobile/v1/bag/items")
    fun addItem(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
