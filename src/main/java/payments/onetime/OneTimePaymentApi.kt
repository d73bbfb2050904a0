/*
 * Retrofit definition of the payment-creation POST. accountId fills the path segment and the
 * request object is serialized as the body. Returning Call lets the caller choose between execute
 * and enqueue.
 */
package payments.onetime

import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OneTimePaymentApi {

    @POST("/ux/mobile/v1/barclays/accounts/{accountId}/payments")
    fun createPayment(
        @Path("accountId") accountId: String,
        @Body body: OneTimePaymentRequest,
    ): Call<OneTimePaymentResponse>
}
