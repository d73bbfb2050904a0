/*
 * Retrofit calls for a product's review snippet and review pages, each addressed by merchant,
 * locale and style id path segments and sending the API key as the Authorization header. The
 * leading slash in each path resolves it from the base URL's host root, dropping any path the base
 * URL has.
 */
package app.product.remote

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Provides product review and rating API's.
 */
interface ReviewService {

    @GET("/m/{merchant_id}/l/{locale}/product/{page_id}/snippet")
    fun getProductReviewSnippet(
        @Header("Authorization") apiKey: String,
        @Path("merchant_id") merchantId: String,
        @Path("page_id") styleId: String,
        @Path("locale") locale: String = "",
        @Query("_noconfig") noConfig: String = "1"
    ): Call<ReviewSnippet>

    /**
     * Same path as getProductReviews, but all query parameters come from the caller's map instead
     * of fixed defaults.
     */
    @GET("/m/{merchant_id}/l/{locale}/product/{page_id}/reviews")
    fun getNextProductsFromUrl(
        @Header("Authorization") apiKey: String,
        @Path("merchant_id") merchantId: String,
        @Path("page_id") styleId: String,
        @Path("locale") locale: String = "",
        @QueryMap queryMap: Map<String, String?>
    ): Call<ReviewRating>

    /**
     * By default this requests 20 reviews from offset 0 with image_only set to 0; only the sort
     * value must be supplied.
     */
    @GET("/m/{merchant_id}/l/{locale}/product/{page_id}/reviews")
    fun getProductReviews(
        @Header("Authorization") apiKey: String,
        @Path("merchant_id") merchantId: String,
        @Path("page_id") styleId: String,
        @Path("locale") locale: String = "",
        @Query("_noconfig") noConfig: String = "1",
        @Query("image_only") imageOnly: String = "0",
        @Query("paging.from") pagingFrom: String = "0",
        @Query("paging.size") pagingSize: String = "20",
        @Query("sort") filter: String
    ): Call<ReviewRating>
}
