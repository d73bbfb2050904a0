/*
 * Retrofit endpoints for Barclays card accounts. Both return the raw Response, so callers check
 * the HTTP status and body themselves.
 */
package transactions.data

import com.valvirex.wallet.barclays.data.card.transactions.model.AuthTransactionsResponse
import com.valvirex.wallet.barclays.data.card.transactions.model.TransactionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** Barclays card transactions: posted ones by request type, and pending authorizations. */
interface CardTransactionsApi {

    /**
     * requestType goes in a header; Retrofit leaves the null date and keyword queries out of the
     * URL.
     */
    @GET("/ux/mobile/v1/barclays/accounts/{accountId}/transactions")
    suspend fun getTransactions(
        @Path("accountId") accountId: String,
        @Header("requestType") requestType: String,
        @Query("fromDate") fromDate: String? = null,
        @Query("toDate") toDate: String? = null,
        @Query("keyword") keyword: String? = null,
    ): Response<TransactionsResponse>

    /**
     * Only the account id is sent for pending authorizations.
     */
    @GET("/ux/mobile/v1/barclays/accounts/{accountId}/authorizations")
    suspend fun getAuthorizations(
        @Path("accountId") accountId: String,
    ): Response<AuthTransactionsResponse>
}
