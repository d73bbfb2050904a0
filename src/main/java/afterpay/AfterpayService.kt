package afterpay

import com.valvirex.bronga.domain.home.buy.checkout.model.AfterpayUrlToken
import network.CacheControl
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Afterpay network request definitions
 */
interface AfterpayService {

    /**
     * Requests the afterpay redirect url token
     *
     * @param headers - the header key / values to be used.
     * @return - the [Call] wrapping the request.
     */
    @CacheControl
    @POST("ux/mobile/v1/checkout/afterpay")
    fun requestAfterpayUrlToken(@HeaderMap headers: Map<String, String>): Call<AfterpayUrlToken>
}
