/*
 * Wraps another product-list repository and adds one step. Each call is forwarded unchanged, and
 * the successful value is then passed through ShopMapper before it reaches the caller. Errors are
 * handled only by Result.map, as this class does not touch them.
 */
package app.pricing

import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.ApiError
import result.Result
import result.map

/** The category (shop) product source: the XAPI results, each cleaned by [shopMapper]. */
class ShopRepository(
    private val productListRepository: ProductListRepository,
    private val shopMapper: ShopMapper,
) : ProductListRepository {

    /**
     * For one page, all five paging and query arguments are forwarded in order. Only the returned
     * model is rewritten, so the page number and load size the caller asked for are not changed.
     */
    override suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String,
    ): Result<ProductListModel, out ApiError> =
        productListRepository.getPagedProductsByParams(urlParams, loadSize, pageNumber, shouldAddByRate, xapiDate)
            .map { shopMapper.map(it) }

    /**
     * Every emission of the wrapped flow is mapped, not just the first. Each update the source
     * sends is therefore cleaned the same way.
     */
    override fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String,
    ): Flow<Result<ProductListModel, ApiError>> =
        productListRepository.getProductsByParams(params, shouldAddByRate, xapiDate).map { result -> result.map { shopMapper.map(it) } }
}
