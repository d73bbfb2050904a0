package cartapi

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Adds a line to the shopper's bag. The body names the product, its size and the quantity
 * ({"productId", "size", "quantity"}); the answer is the bag's summary.
 */
interface AddToCartApi {
    @POST("ux/mobile/v1/bag/items")
    fun addToCart(@Body item: JsonObject, @HeaderMap headers: Map<String, String>): Call<JsonObject>
}
