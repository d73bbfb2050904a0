/*
 * Declares the pre-apply data GET; with @Url and no fixed path the caller supplies the relative
 * URL, and source type and site code go as query parameters.
 */
package remote

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The loyalty service's card application calls. */
interface CardApplicationApi {
    @GET
    suspend fun getPreApplyData(
        @Url url: String,
        @Query("sourceType") sourceType: String,
        @Query("siteCode") siteCode: String,
    ): Response<PreApplyDataResponse>
}
