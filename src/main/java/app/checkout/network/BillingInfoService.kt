package app.checkout.network

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

/** The shopper's saved payment methods, and the one that pays the checkout. */
interface BillingInfoService {

    @GET("ux/mobile/v1/user/payment-methods")
    fun getPaymentMethods(@HeaderMap headers: Map<String, String>): Call<List<PaymentMethod>>

    /** Body: {paymentMethodId}; answers with the checkout it pays. */
    @PUT("ux/mobile/v1/checkout/billing-info/payment-method")
    fun selectPaymentMethod(@Body body: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
