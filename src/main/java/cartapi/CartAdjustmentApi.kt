/*
 * Declares the checkout's promotion endpoints. A POST applies a code sent in the body, and a
 * DELETE removes a code named in the path; both answer with a CheckoutResponse.
 */
package cartapi

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CartAdjustmentApi {
    /** Body: code. */
    @POST("ux/mobile/v1/checkout/promotions")
    fun addPromotion(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    @DELETE("ux/mobile/v1/checkout/promotions/{code}")
    fun removePromotion(@Path("code") code: String, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
