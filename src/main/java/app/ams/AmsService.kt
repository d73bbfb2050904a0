/*
 * Declares the Retrofit GET endpoints for navigation, time-travel navigation and page feeds. Brand
 * fills the first path segment of every URL, and the OS value is sent as the os query parameter on
 * every call.
 */
package app.ams

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AmsService {
    @GET("{brand}/{version}/navigation/all.json")
    fun getNavigation(
        @Path("brand") brand: String,
        @Path("version") version: String,
        @Query("os") osAndroid: String,
        @QueryMap queryParameters: Map<String, String>,
    ): Call<FeaturedModel>

    /**
     * Kotlin defaults let callers omit version, which then becomes v3, and categoryId, which as
     * null leaves out the filter query.
     */
    @GET("{brand}/{version}/time-travel/navigation/all.json")
    fun getFutureDateContent(
        @Path("brand") brandName: String,
        @Path("version") version: String = "v3",
        @Query("os") osAndroid: String,
        @Query("filter") categoryId: String? = null,
        @QueryMap queryParameters: Map<String, String>? = null,
    ): Call<FeaturedModel>

    /**
     * Unlike the navigation endpoints, this path has no version segment; the module id picks the
     * feed.
     */
    @GET("{brand}/pages/{customerModuleId}/feed")
    fun getAmsPagesFeed(
        @Path("brand") brand: String,
        @Path("customerModuleId") customerModuleId: String,
        @Query("os") osAndroid: String,
        @QueryMap queryParameters: Map<String, String>,
    ): Call<AmsPagesResponse>

    /**
     * Same path as getNavigation, but it sends a required filter query instead of a query map and
     * defaults version to v3.
     */
    @GET("{brand}/{version}/navigation/all.json")
    fun getSizeInclusivityContent(
        @Path("brand") brandName: String,
        @Path("version") version: String = "v3",
        @Query("os") osAndroid: String,
        @Query("filter") categoryId: String,
    ): Call<FeaturedModel>
}
