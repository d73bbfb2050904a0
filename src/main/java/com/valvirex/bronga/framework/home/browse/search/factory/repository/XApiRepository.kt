/*
 * Serves a search or category listing from query inputs fixed at construction: getFilters fetches
 * the filter, sort and result-count data, and getProductListStream pages the products themselves.
 * Both build their query through SearchParamsFactory.XAPI from the same constructor values. They
 * differ in which params builder is called and in the extra boosting, swatch and sold-out options
 * that only the list accepts. getFilters writes successful responses into the shared
 * ProductListStateFlows, while the list stream passes that same object to each ProductPagingSource
 * it creates.
 */
package com.valvirex.bronga.framework.home.browse.search.factory.repository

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

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.conflate

import kotlinx.coroutines.CoroutineDispatcher

import brand2.Brand

internal class XApiRepository(
        private val xApiProductListRepository: ProductListRepository,
        private val keyword: String?,
        private val categoryId: String?,
        private val hasUserRemovedTag: Boolean,
        private val onSortOptionSelected: String,
        private val filterQueryParams: MutableList<String>,
        private val isPickupActiveWithStore: Boolean,
        private val onPickupInfoRetrieved: String,
        private val shouldAddByRate: Boolean,
        private val isDropshipEnabled: Boolean,
) : SearchAPIRepository {

    /**
     * Publishes the entries of the first filter whose id contains "department" as the department
     * tags. With ids ["color", "department_women"] the index is 1, so that filter's entries are
     * published, or an empty list if its entries are null. A null or empty list, or no match,
     * leaves departmentTags unchanged.
     */
    private fun ProductListStateFlows.setDepartmentTagsValue(filters: ArrayList<FilterModel>?) {
        var index = -1
        if (!filters.isNullOrEmpty() && filters != null) {
            index = filters.indexOfFirst { it.id.contains("department") }
        }

        if (index != -1) {
            if (filters != null) {
                val entries = filters[index].entries
                departmentTags.value = Success(entries ?: arrayListOf())
            }
        }
    }

    override fun getFilters(
            productListStateFlows: ProductListStateFlows, dispatcher: CoroutineDispatcher, xapiDate: String,
            soldeLioParams: SoldeLioParams?, showSortByRating: Boolean): Flow<Result<ProductListModel, ApiError>> {

        val filtersQueryParams = SearchParamsFactory.XAPI(
                keyword, categoryId, hasUserRemovedTag, onSortOptionSelected, filterQueryParams,
                isPickupActiveWithStore, onPickupInfoRetrieved, showSortByRating, isDropshipEnabled = isDropshipEnabled
        ).api.createGetFiltersParams()

        // flowOn moves only the upstream request onto dispatcher, so the onEach writes run in the
        // collector's context; conflate lets a slow collector skip straight to the latest result.
        return xApiProductListRepository.getProductsByParams(
                filtersQueryParams,
                shouldAddByRate,
                xapiDate
        ).flowOn(dispatcher).onEach { result ->
            when (result) {
                is Success -> {
                    // Only a Success updates state, and on Failure every flow keeps its earlier
                    // value. Missing filters and sort options become empty lists and a missing
                    // total becomes -1, so observers still receive a Success.
                    productListStateFlows.filters.value = Success(result.value.filters ?: arrayListOf())
                    productListStateFlows.totalResults.value = Success(result.value.totalResults ?: -1)
                    productListStateFlows.sortOptions.value = Success(result.value.sortOptions ?: arrayListOf())
                    productListStateFlows.setDepartmentTagsValue(result.value.filters)
                }
                is Failure -> {
                    // no-op
                }
            }
        }.conflate()
    }

    override fun getProductListStream(
            pagingConfig: PagingConfig, productListStateFlows: ProductListStateFlows,
            productListMapper: ProductListMapper, leanFavorites: List<String>,
            handleError: (ApiError) -> Unit, modelSizePlacements: List<String>,
            brand: Brand, amsData: List<ContentModel>?, xapiDate: String,
            showSortByRating: Boolean, redirectEnabled: Boolean, ccsToBoost: String?, enableSwatchSort: String?,
            sortSwatchesBy: String?, categorySoldOut: String?, soldeLioParams: SoldeLioParams?,
            isDropshipEnabled: Boolean): Flow<PagingData<ProductUiModel>> {

        // The query is built once per call, so every paging source the Pager creates reuses the
        // same params. Here isDropshipEnabled is the method parameter, which shadows the
        // constructor property that getFilters uses.
        val productListQueryParams = SearchParamsFactory.XAPI(
                keyword, categoryId, hasUserRemovedTag, onSortOptionSelected, filterQueryParams,
                isPickupActiveWithStore, onPickupInfoRetrieved, showSortByRating, ccsToBoost,
                enableSwatchSort, sortSwatchesBy, categorySoldOut, isDropshipEnabled
        ).api.createGetProductListParams()

        // The factory lambda builds a fresh ProductPagingSource each time Paging needs one, such
        // as after invalidation, because a Paging source cannot be reused.
        return Pager(
                config = pagingConfig,
                pagingSourceFactory = {
                    ProductPagingSource(
                            productListQueryParams, xApiProductListRepository, productListMapper, leanFavorites,
                            productListStateFlows, handleError, modelSizePlacements, brand, amsData, shouldAddByRate,
                            xapiDate
                    )
                }
        ).flow
    }
}
