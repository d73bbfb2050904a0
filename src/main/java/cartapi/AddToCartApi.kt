package cartapi

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** Puts a product in one size into the bag, or takes its line out again. */
interface AddToCartApi {
    @POST("ux/mobile/v1/bag/items")
    fun addItem(@Body body: AddToCartBody): Call<CartResponse>

    @DELETE("ux/mobile/v1/bag/items/{productId}")
    fun removeItem(@Path("productId") productId: String): Call<CartResponse>

    @Keep
    data class AddToCartBody(val productId: String, val size: String, val quantity: Int)

    /** Body: productId, size, quantity. */
    @POST("ux/mobile/v1/bag/items")
    fun addItem(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
