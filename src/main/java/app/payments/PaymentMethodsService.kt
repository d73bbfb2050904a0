/*
 * Retrofit definitions for the user's payment-method endpoints; the paths are relative to the
 * client's base URL.
 */
package app.payments

import network.CacheControl
import app.payment3.AddPaymentMethodRequestBody
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The methods only build Calls; nothing is sent until the caller executes them.
 */
interface PaymentMethodsService {

    @CacheControl
    @GET("ux/mobile/v1/user/payment-methods")
    fun getPaymentMethods(): Call<List<PaymentMethod>>

    /**
     * Retrofit URL-encodes the id before putting it into the path segment.
     */
    @CacheControl
    @DELETE("ux/mobile/v1/user/payment-methods/{id}")
    fun deletePaymentMethod(@Path("id") paymentMethodId: String): Call<List<PaymentMethod>>

    @CacheControl
    @POST("ux/mobile/v1/user/payment-methods")
    fun addPaymentMethod(@Body paymentCard: AddPaymentMethodRequestBody): Call<List<PaymentMethod>>
}
