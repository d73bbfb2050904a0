/*
 * Retrofit calls for product detail and lookup data; each returns an unexecuted Call, so the
 * caller decides whether to run it synchronously or enqueue it. Two calls send a client
 * application name header with a fixed default, while getProductDetails takes caller-built headers
 * and queries.
 */
package app.product.remote

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Provides product detail API's.
 */
interface ProductDetailService {

    /**
     * Both path values are substituted into the URL, and the default header value is sent only
     * when callers omit appName.
     */
    @GET("commerce/catalog/aggregation/v2/products/{productType}/{productId}")
    fun getProductDetailsFromCapiService(
        @Path("productType") productType: String,
        @Path("productId") productId: String,
        @QueryMap params: Map<String, String>,
        @Header("x-client-application-name") appName: String = "MOBILE_APP_ANDROID"
    ): Call<ProductDetailCapiModel>

    /**
     * Retrofit leaves the ignoreInventory query out of the URL when inventoryAware is null.
     */
    @GET("ux/mobile/v1/products/{productId}")
    fun getProductDetails(
        @Path("productId") productId: String,
        @Query("ignoreInventory") inventoryAware: String?,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: Map<String, String>
    ): Call<ProductDetailModel>

    @GET("catalog_products/v3/lookup")
    fun getProductStyleIdFromCapiLookUpService(
        @QueryMap params: Map<String, @JvmSuppressWildcards String?>,
        @Header("x-client-application-name") appName: String = "MOBILE_APP_ANDROID"
    ): Call<ProductLookUpModel>
}
