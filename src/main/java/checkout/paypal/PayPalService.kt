package checkout.paypal

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

/**
 * The checkout's PayPal routes: a Braintree client token for the session's checkout (what
 * [PayPalCheckoutPresenter.collectDeviceData] starts from), and the PayPal account nonce that then pays it.
 */
interface PayPalService {
    @GET("ux/mobile/v1/checkout/paypal/client-token")
    fun getClientToken(@HeaderMap headers: Map<String, String>): Call<Map<String, String>>

    @PUT("ux/mobile/v1/checkout/paypal")
    fun applyPayPalNonce(@Body body: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
