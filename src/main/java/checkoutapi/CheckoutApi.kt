package checkoutapi

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CheckoutApi {
    @GET("ux/mobile/v1/checkout")
    fun getCheckout(@HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
