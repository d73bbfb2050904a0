/*
 * Loads numbered pages of products for the Paging library and maps each repository response into
 * UI models. Page 0 differs from later pages. It may be enlarged so every boosted product fits, it
 * resets the mapper, and its response fills the shared ProductListStateFlows. Later pages leave
 * out the boosting parameter and only add products. A failure goes to the handleError callback and
 * comes back as a Paging error result.
 */
package app.pricing

import androidx.paging.PagingSource
import androidx.paging.PagingState
import brand2.Brand
import com.valvirex.bronga.domain.ams.model.ContentModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.RedirectModel
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Failure
import result.Success

class ProductPagingSource(
    private val urlParams: List<String>,
    private val productsRepository: ProductListRepository,
    private val productListMapper: ProductListMapper,
    private val leanFavorites: List<String>,
    private val productListStateFlows: ProductListStateFlows,
    private val handleError: (ApiError) -> Unit,
    private val modelSizePlacements: List<String>,
    private val brand: Brand,
    private val amsList: List<ContentModel>?,
    private val shouldAddByRated: Boolean,
    private val xApiDate: String
) : PagingSource<Int, ProductUiModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductUiModel> {
        //after the first page, the boosting param is left out
        val key = params.key ?: START_PAGE
        // Page 0 keeps every parameter, while later pages drop any containing ccsToBoost, so the
        // boost is sent only with the first request.
        val byRatedParams = urlParams.filter {
            if (key != START_PAGE) !it.contains("ccsToBoost") else true
        }

        // Page 0 asks for the possibly enlarged size from computeLoadSize, and later pages use the
        // size Paging passes in.
        val productListResult = productsRepository.getPagedProductsByParams(
            byRatedParams,
            if (key == START_PAGE) computeLoadSize(params) else params.loadSize,
            key,
            shouldAddByRated,
            xApiDate
        )

        // The reset runs before the result is checked, so a failed first-page load still clears
        // the mapper.
        if (key == START_PAGE) {
            productListMapper.reset()
        }

        return when (productListResult) {
            is Success -> {
                val productListModel = productListResult.data

                // Only the first page publishes list-wide data, and most missing values fall back
                // to the defaults ProductListStateFlows starts with.
                if (key == START_PAGE) {
                    productListStateFlows.redirectModel.value =
                        Success(productListModel.redirectModel ?: RedirectModel(null, null, null, null))
                    productListStateFlows.totalResults.value =
                        Success(productListModel.totalResults ?: EMPTY_TOTAL_RESULTS)
                    productListStateFlows.filters.value =
                        Success(productListModel.filters ?: arrayListOf())
                    productListStateFlows.sortOptions.value =
                        Success(productListModel.sortOptions ?: arrayListOf())
                    productListStateFlows.categoryName.value = Success(productListModel.categoryName)
                    publishDepartmentTags(productListModel.filters)
                }

                // Keys count PAGE_SIZE pages, so a load of 60 from key 0 gives next key 3, and a
                // load of 20 from key 3 gives 4.
                val nextPage = key + (params.loadSize / PAGE_SIZE)
                val products = productListModel.products

                // A page with fewer than PAGE_SIZE products, or none, ends the list with a null
                // next key, and any later page's previous key is one less than its own.
                LoadResult.Page(
                    data = withContext(Dispatchers.Default) {
                        productListMapper.mapProducts(
                            products?.toList() ?: listOf(),
                            leanFavorites.toSet(),
                            key == START_PAGE,
                            modelSizePlacements,
                            brand.name,
                            amsList
                        )
                    },
                    prevKey = if (key == START_PAGE) null else key - 1,
                    nextKey = if ((products?.size
                            ?: 0) >= PAGE_SIZE
                    ) nextPage else null,
                )
            }
            is Failure -> {
                //pass the error to the handler
                handleError(productListResult.error)
                // A failure goes to the handler before the error is returned, and any other
                // non-Success result returns the error without calling it.
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductUiModel>): Int? {
        val anchor = state.anchorPosition ?: return null
        // Refresh restarts at the page nearest the anchor: one past its prevKey, so prevKey 2
        // gives 3, or one before its nextKey on the first page.
        return state.closestPageToPosition(anchor)?.prevKey?.inc()
            ?: state.closestPageToPosition(anchor)?.nextKey?.dec()
    }

    // Enlarges the page so that all boosted products fit into it
    private fun computeLoadSize(params: LoadParams<Int>): Int {
        val bpdParam = urlParams.firstOrNull { param -> param.contains("ccsToBoost") }
        return if (bpdParam != null) {
            // The text after the first equals sign is split on commas into ids, and duplicate ids
            // count once.
            val boostedIds = bpdParam.split("=")[1].split(",").toSet()
            val neededPageSize = boostedIds.size

            // With 25 distinct boosted ids and a load size of 20 the page becomes 26, while 3 ids
            // leave it at 20.
            return if (neededPageSize > params.loadSize) neededPageSize.inc() else params.loadSize
        } else {
            params.loadSize
        }
    }

    private fun publishDepartmentTags(
        filtersList: ArrayList<FilterModel>?,
    ) {
        if (filtersList.isNullOrEmpty())
            return

        // Tags come from the first filter whose id starts with department, and without one the
        // earlier tags stay.
        val departmentFilter = filtersList.indexOfFirst { it.id.startsWith(DEPARTMENT_PREFIX) }
        if (departmentFilter != -1) {
            val filterOptions = filtersList[departmentFilter].entries
            productListStateFlows.departmentTags.value =
                Success(filterOptions ?: arrayListOf())
        }
    }

    private companion object {
        const val START_PAGE = 0
        const val PAGE_SIZE = 20
        const val EMPTY_TOTAL_RESULTS = -1
        const val DEPARTMENT_PREFIX = "department"
    }
}
