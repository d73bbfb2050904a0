/*
 * Suspending GET of one account's payments; returning the raw Retrofit Response leaves status and
 * body checks to the caller.
 */
package paymenthistory

import com.valvirex.wallet.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentHistoryApi {
    @GET("/ux/mobile/v1/barclays/accounts/{accountId}/payments")
    suspend fun getPayments(@Path("accountId") accountId: String): Response<PaymentHistoryResponse>
}
