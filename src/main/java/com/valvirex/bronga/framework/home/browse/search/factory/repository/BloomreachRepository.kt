/*
 * Adapts a product list repository to the SearchAPIRepository contract for Bloomreach search. Each
 * call builds request parameters with SearchParamsFactory.BLOOMREACH, using the constructor's
 * fixed search settings plus the options passed to that call, and hands them to the wrapped
 * repository. getFilters returns a flow that, on each success, writes filters, total results, sort
 * options and department tags into the caller's ProductListStateFlows; failures pass downstream
 * without touching that state. getProductListStream wraps the parameters in a Pager whose
 * ProductPagingSource gets the same state holder, so both paths feed one set of state flows.
 */
package com.valvirex.bronga.framework.home.browse.search.factory.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import brand2.Brand
import app.pricing.ProductListMapper
import app.pricing.ProductListRepository
import app.pricing.ProductListStateFlows
import app.pricing.ProductPagingSource
import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.bronga.domain.ams.model.ContentModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.home.browse.search.factory.params.SearchParamsFactory
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.conflate

class BloomreachRepository constructor(
    private val bloomreachSearchRepository: ProductListRepository,
    private val brand: String,
    private val keyword: String?,
    private val categoryId: String?,
    private val sortByDir: String?,
    private val sortByField: String?,
    private val filterQueryParams: List<String>,
    private val isPickupActiveWithStore: Boolean,
    private val onPickupInfoRetrieved: String,
    private val shouldAddByRate: Boolean,
    private val includeMarketingFlagsDetails: Boolean
) : SearchAPIRepository {

    /**
     * Publishes the entries of the first filter whose id contains "department", or an empty list
     * when its entries are null. For example, ids ["size", "department_women"] publish index 1.
     * When the list is null or empty, or no id matches, departmentTags keeps its previous value.
     */
    private fun setDepartmentTagsValue(
        productListStateFlows: ProductListStateFlows,
        filtersList: ArrayList<FilterModel>?
    ) {
        if (!filtersList.isNullOrEmpty()) {
            // Department entries are found by filter id rather than by position

            filtersList?.let { filters ->
                val index = filters.indexOfFirst { filter ->
                    filter.id.contains("department")
                }
                if (index != -1) {
                    productListStateFlows.departmentTags.value =
                        Success(filters[index].entries ?: arrayListOf())
                }
            }
        }
    }

    override fun getFilters(
        productListStateFlows: ProductListStateFlows,
        dispatcher: CoroutineDispatcher,
        xapiDate: String,
        soldeLioParams: SoldeLioParams?,
        showSortByRating: Boolean
    ): Flow<Result<ProductListModel, ApiError>> {
        // The filters request passes false where getProductListStream passes redirectEnabled, and
        // it leaves ccsToBoost and the swatch options to the factory's defaults.
        val apiParams = SearchParamsFactory.BLOOMREACH(
            brand,
            keyword,
            categoryId,
            sortByDir,
            sortByField,
            filterQueryParams,
            isPickupActiveWithStore,
            onPickupInfoRetrieved,
            false,
            soldeLioParams = soldeLioParams,
            includeMarketingFlagsDetails = includeMarketingFlagsDetails
        ).api.createGetFiltersParams()

        // flowOn moves only the upstream request onto the given dispatcher, so the state writes in
        // onEach run in the collector's context. Because onEach sits before conflate, every
        // response updates the state flows, even when a slow collector only sees the latest one.
        return bloomreachSearchRepository.getProductsByParams(apiParams, shouldAddByRate, "")
            .flowOn(dispatcher)
            .onEach {
                when (it) {
                    is Success -> {
                        productListStateFlows.filters.value =
                            Success(
                                it.value.filters ?: arrayListOf()
                            )
                        // A missing count is published as -1 rather than 0, so it stays distinct
                        // from a response that reports zero results.
                        productListStateFlows.totalResults.value =
                            Success(it.value.totalResults ?: -1)
                        productListStateFlows.sortOptions.value =
                            Success(it.value.sortOptions ?: arrayListOf())
                        // Department tags are read from the raw filters, so a null filters field
                        // publishes an empty filters list but leaves departmentTags unchanged.
                        setDepartmentTagsValue(
                            productListStateFlows = productListStateFlows,
                            filtersList = it.value.filters
                        )
                    }

                    is Failure -> {}
                }
            }
            .conflate()
    }

    override fun getProductListStream(
        pagingConfig: PagingConfig,
        productListStateFlows: ProductListStateFlows,
        productListMapper: ProductListMapper,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        currentBrand: Brand,
        amsData: List<ContentModel>?,
        xapiDate: String,
        showSortByRating: Boolean,
        redirectEnabled: Boolean,
        ccsToBoost: String?,
        enableSwatchSort: String?,
        sortSwatchesBy: String?,
        categorySoldOut: String?,
        soldeLioParams: SoldeLioParams?,
        isDropshipEnabled: Boolean
    ): Flow<PagingData<ProductUiModel>> {
        val apiParams = SearchParamsFactory.BLOOMREACH(
            brand,
            keyword,
            categoryId,
            sortByDir,
            sortByField,
            filterQueryParams,
            isPickupActiveWithStore,
            onPickupInfoRetrieved,
            redirectEnabled,
            ccsToBoost,
            enableSwatchSort,
            sortSwatchesBy,
            soldeLioParams = soldeLioParams,
            includeMarketingFlagsDetails = includeMarketingFlagsDetails
        ).api.createGetProductListParams()

        // The lambda gives the Pager a new ProductPagingSource each time it needs one, for example
        // after invalidation, because a paging source is not reused. Every source shares the
        // apiParams built once above.
        val pagingSourceFactory = {
            ProductPagingSource(
                apiParams,
                bloomreachSearchRepository, productListMapper, leanFavorites, productListStateFlows,
                handleError, modelSizePlacements, currentBrand, amsData, shouldAddByRated = shouldAddByRate, xApiDate = xapiDate
            )
        }

        // No request is made until the returned flow is collected.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }
}
