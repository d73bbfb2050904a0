package cartapi

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/** Reads the session's bag. */
interface GetCartApi {
    /**
     * Sends no path value and no body, only the headers.
     */
    @GET("ux/mobile/v1/bag")
    fun getCart(@HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
