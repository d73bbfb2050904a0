package cartapi

import androidx.annotation.Keep
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** Sets how many pieces a bag line holds. */
interface UpdateCartItemApi {
    @PUT("ux/mobile/v1/bag/items/{productId}")
    fun updateQuantity(@Path("productId") productId: String, @Body body: QuantityBody): Call<CartResponse>

    @Keep
    data class QuantityBody(val quantity: Int)
}
