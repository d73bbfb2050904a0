/*
 * Retrofit interface whose six methods all issue a GET to the same resonance.aspx path with a
 * caller-built query map; only their names tell them apart.
 */
package app.product.remote

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductRecommendations
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RecommendationService {

    /**
     * Every method below shares this path and parameter shape, so a change to the endpoint must be
     * repeated in all six.
     */
    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations1(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
    ): Call<ProductRecommendations>

    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations2(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
    ): Call<ProductRecommendations>

    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations3(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
    ): Call<ProductRecommendations>

    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations4(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
            ): Call<ProductRecommendations>

    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations5(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
            ): Call<ProductRecommendations>

    @GET("ws/r2/resonance.aspx")
    fun getResonanceRecommendations6(
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards String?>
            ): Call<ProductRecommendations>
}
