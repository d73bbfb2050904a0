/*
 * Retrofit endpoints for the payment flow: one posts an SSO request body and returns the SSO URL,
 * the other reads payment options for an account; callers run the returned Call themselves.
 */
package app.payment2

import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoUrlResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentOptionsApi {
    @POST("v1/barclays/sso")
    fun postSso(@Body body: Map<String, SsoBody>): Call<SsoUrlResponse>

    @GET("v1/barclays/accounts/{accountId}/payments/payment-options")
    fun getPaymentOptions(@Path("accountId") accountId: String): Call<PaymentOptionsResponse>
}
