package payment

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface BillingInfoApi {
    /** Body: billingAddress, card. */
    @PUT("ux/mobile/v1/checkout/billing-info")
    fun updateBillingInfo(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /** Body: cardId, expirationDate, cvv: a new expiry for the card the checkout is paid with. */
    @PUT("ux/mobile/v1/checkout/billing-info/card")
    fun updateCard(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
