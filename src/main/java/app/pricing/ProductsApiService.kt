/*
 * Retrofit definitions for the product search endpoint, returning Calls that the caller must
 * execute.
 */
package app.pricing

import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductsApiService {
    /**
     * Both methods hit the same path; this one adds the limit and page query parameters for
     * paging.
     */
    @GET("ux/mobile/v1/products/search")
    fun getPagedProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @Query("limit") loadSize: Int,
        @Query("page") pageNumber: Int,
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListModel>

    @GET("ux/mobile/v1/products/search")
    fun getProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListModel>
}
