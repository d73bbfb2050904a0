/*
 * Implements ProductListRepository against the XAPI product search service. Both loading paths
 * turn the incoming strings into a query map and add a device id and the preview-inventory
 * setting. They then attach the search header and hand the Retrofit call to makeCall from
 * RemoteDataSource.
 */
package app.pricing

import domain.UniqueIdentifierProvider
import app.prefs.PreviewInventoryAwarePreferences
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class XApiProductListRepository(
    private val productsService: ProductsApiService,
    private val uniqueIdentifierProvider: UniqueIdentifierProvider,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences
) : RemoteDataSource(), ProductListRepository {

    private fun getSearchHeaders() = mapOf("x-category-search" to "v2")

    // Splits "key=value&key=value" entries into a mutable query map
    private fun List<String>.toQueryMap() = this
        .flatMap { url -> url.split("&").toList() }
        .associate { it.split("=").first() to it.split("=").last() }
        .toMutableMap()

    private fun getDeviceId() = uniqueIdentifierProvider.getUniqueIdentifier()

    suspend fun loadPagedProducts(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        xapiDate: String
    ): Result<ProductListModel, out ApiError> {
        // put runs after parsing, so deviceId and ignoreInventory replace any same-named keys from
        // urlParams.
        val queryParams = urlParams.toQueryMap().apply {
            put("deviceId", getDeviceId())
            put("ignoreInventory", previewInventoryAwarePreferences.shouldIgnoreInventory().toString())
        }
        return makeCall(
            productsService.getPagedProductsByParams(
                queryParams,
                loadSize,
                pageNumber,
                getSearchHeaders()
            )
        )
    }

    fun loadProducts(
        params: List<String>,
        xapiDate: String
    ): Result<ProductListModel, ApiError> {
        val queryParams = params.toQueryMap().apply {
            put("deviceId", getDeviceId())
            put("ignoreInventory", previewInventoryAwarePreferences.shouldIgnoreInventory().toString())
        }
        return makeCall(productsService.getProductsByParams(queryParams, getSearchHeaders()))
    }

    override suspend fun getPagedProductsByParams(
        urlParams: List<String>, loadSize: Int, pageNumber: Int, shouldAddByRate: Boolean, xapiDate: String
    ): Result<ProductListModel, out ApiError> = loadPagedProducts(urlParams, loadSize, pageNumber, xapiDate)

    /**
     * The overrides ignore shouldAddByRate. This flow emits one result, and loadProducts runs only
     * when the flow is collected.
     */
    override fun getProductsByParams(
        params: List<String>, shouldAddByRate: Boolean, xapiDate: String
    ): Flow<Result<ProductListModel, ApiError>> = flow { emit(loadProducts(params, xapiDate)) }
}
