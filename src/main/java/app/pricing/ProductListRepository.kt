/*
 * Contract for loading product lists from query parameters, either one page at a time or as a flow
 * of results.
 */
package app.pricing

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow

interface ProductListRepository {
    suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Result<ProductListModel, out ApiError>


    /**
     * Unpaged variant; results arrive through a flow.
     */
    fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Flow<Result<ProductListModel, ApiError>>
}
