package cartapi

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

/** Sets how many pieces a bag line holds, or takes the line out. */
interface UpdateCartItemApi {
    /** Body: quantity, or shipToNode (the pickup store; blank ships the line). */
    @PUT("ux/mobile/v1/bag/items/{productId}")
    fun updateItem(@Path("productId") productId: String, @Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    @DELETE("ux/mobile/v1/bag/items/{productId}")
    fun deleteItem(@Path("productId") productId: String, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
