/*
 * Declares Retrofit endpoints that fetch a write-review template and post either a filled template
 * or ratings. Each call sends the API key, merchant id and style id as query parameters and
 * defaults locale to en_US. The two POSTs return Call<Unit>, so callers learn only success or
 * failure. Nothing is sent until the caller executes or enqueues the returned Call.
 */
package product.data

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Ratings
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReviewWriteApi {

    /**
     * The style id travels as page_id, and the same template type is later posted back as the
     * submit body.
     */
    @GET("/api/b2b/writereview/review_template")
    fun getWriteReviewTemplate(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US"
    ): Call<WriteReviewTemplate>

    @POST("/api/b2b/writereview/submit_review")
    fun postWriteReviewForm(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US",
        @Body writeReviewTemplate: WriteReviewTemplate
    ): Call<Unit>

    /**
     * Unlike the other two, this endpoint is under the /war path rather than /api/b2b.
     */
    @POST("/war/writereview/rating")
    fun postWriteReviewRatings(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US",
        @Body ratings: Ratings
    ): Call<Unit>
}
