/*
 * Defines the contract a search backend implements. getFilters returns a flow of raw product list
 * results, and getProductListStream returns paged product UI models. Both take the caller's
 * ProductListStateFlows and xapiDate, and default values let callers leave out the optional tuning
 * parameters.
 */
package com.valvirex.bronga.framework.home.browse.search.factory.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import brand2.Brand
import app.pricing.ProductListMapper
import app.pricing.ProductListStateFlows
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.ams.model.ContentModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

interface SearchAPIRepository {
    /**
     * When no dispatcher is passed, it defaults to Dispatchers.IO, and soldeLioParams defaults to
     * null.
     */
    fun getFilters(
        productListStateFlows: ProductListStateFlows,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        xapiDate: String,
        soldeLioParams: SoldeLioParams? = null,
        showSortByRating: Boolean = false,
    ): Flow<Result<ProductListModel, ApiError>>

    /**
     * Only the first nine parameters are required, and the rest default to false or null. The
     * brand parameter is named currentBrand in BloomreachRepository, so a named argument through
     * this interface must use brand.
     */
    fun getProductListStream(
        pagingConfig: PagingConfig,
        productListStateFlows: ProductListStateFlows,
        productListMapper: ProductListMapper,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        brand: Brand,
        amsData: List<ContentModel>?,
        xapiDate: String,
        showSortByRating: Boolean = false,
        redirectEnabled: Boolean = false,
        ccsToBoost: String? = null,
        enableSwatchSort: String? = null,
        sortSwatchesBy: String? = null,
        categorySoldOut: String? = null,
        soldeLioParams: SoldeLioParams? = null,
        isDropshipEnabled: Boolean = false
    ): Flow<PagingData<ProductUiModel>>
}
