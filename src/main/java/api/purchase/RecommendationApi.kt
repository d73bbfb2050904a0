/*
 * Retrofit GET to product_recommendations/v1/; query parameters and extra headers arrive as
 * per-call maps, and the response is typed as InternalRecommendations.
 */
package api.purchase

import recommendations.InternalRecommendations
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface RecommendationApi {
    @GET("product_recommendations/v1/")
    fun fetchRecommendations(
        @QueryMap params: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<InternalRecommendations>
}
