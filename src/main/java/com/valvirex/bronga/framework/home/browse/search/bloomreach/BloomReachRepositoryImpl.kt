/*
 * Serves product lists from the Bloomreach search. Each request goes through the remote data
 * source's search, and a successful answer is mapped to a ProductListModel, with the colours
 * source supplying each colour facet's swatch hex. Paged requests turn a page number into a start
 * offset, while the flow version emits only the first page.
 */
package com.valvirex.bronga.framework.home.browse.search.bloomreach

import app.pricing.ProductListRepository
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.home.browse.search.colors.ColorsLocalSourceImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import result.map

/** The Bloomreach product source of the search repository: pages of results mapped to product lists. */
class BloomReachRepositoryImpl(
    private val remoteDataSource: BloomReachDataSourceImpl,
    private val colorsLocalSource: ColorsLocalSourceImpl,
    private val mapper: BloomReachProductListMapper,
) : ProductListRepository {

    private fun load(params: List<String>, rows: Int, start: Int): Result<ProductListModel, ApiError> =
        remoteDataSource.search(params, rows, start).map { mapper.map(it, colorsLocalSource::getColorHex) }

    /**
     * Pages count from zero, so pageNumber 2 with loadSize 20 asks for start 40, and pageNumber 0
     * starts at 0.
     */
    override suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String,
    ): Result<ProductListModel, out ApiError> = load(urlParams, loadSize, pageNumber * loadSize)

    /**
     * The flow is cold, so the search runs again each time it is collected, and each run emits one
     * result for the first DEFAULT_ROWS products from start 0.
     */
    override fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String,
    ): Flow<Result<ProductListModel, ApiError>> = flow { emit(load(params, DEFAULT_ROWS, 0)) }

    private companion object {
        const val DEFAULT_ROWS = 20
    }
}
