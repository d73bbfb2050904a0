/*
 * Declares the routes that apply reward points to the checkout and take them off again; both
 * answer with the updated checkout.
 */
package checkoutapi

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PointsRedeemApi {
    /** Body: points. */
    @POST("ux/mobile/v1/checkout/points")
    fun redeem(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /**
     * The removal sends only headers, with no count of points.
     */
    @DELETE("ux/mobile/v1/checkout/points")
    fun remove(@HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
