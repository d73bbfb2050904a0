/*
 * Chooses between two product-list backends and exposes their filter results and paged product
 * streams to callers. When a request comes from search and the Bloomreach flag is on, a Bloomreach
 * API is built through SearchRepositoryFactory; every other request goes to the XAPI backend. Both
 * branches receive the single filterState held here, so getFilterState returns the same object
 * either backend was given. The feature-flag getters forward to PlpFeatureFlagHelper, and
 * fetchProductsByParams bypasses the factory to query the XAPI repository directly.
 */
package app.pricing

import brand2.Brand
import app.recommendation.PlpFeatureFlagHelper
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.ams.model.ContentModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.home.browse.search.factory.repository.SearchRepositoryFactory
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import java.net.URLEncoder
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

class ProductSearchRepository(
    private val bloomreachSearchRepository: ProductListRepository,
    private val xApiProductListRepository: ProductListRepository,
    private val productListMapper: ProductListMapper,
    private val plpFeatureFlagHelper: PlpFeatureFlagHelper,
) {
    /**
     * Created once per repository instance and handed to every getFilters and getProductListStream
     * call, so both backends receive the same state object across calls.
     */
    private val filterState = ProductListStateFlows()

    // URL-encodes the keyword but turns the encoded "+" back into spaces
    private fun encodeKeyword(keyword: String?): String {
        // Null or empty keywords yield an empty string. Otherwise URLEncoder form-encodes the
        // text, which turns spaces into "+" and a literal "+" into %2B. The replace undoes only
        // the space case: "blue jeans" becomes "blue+jeans" and then "blue jeans", while "a+b"
        // stays "a%2Bb".
        return if (keyword.isNullOrEmpty()) {
            ""
        } else {
            URLEncoder.encode(keyword, Charsets.UTF_8.name()).replace("+", " ")
        }
    }

    /**
     * These six getters delegate straight to PlpFeatureFlagHelper with no caching, so each call
     * reads the helper's current value.
     */
    fun getSearchVariant(): String = plpFeatureFlagHelper.getSearchVariant()

    fun getBrandVariant(): String = plpFeatureFlagHelper.getBrandVariant()

    fun getSearchScope(): String = plpFeatureFlagHelper.getSearchScope()

    fun isPlpFlagOneEnabled(): Boolean = plpFeatureFlagHelper.isPlpFlagOneEnabled()

    fun isPlpFlagTwoEnabled(): Boolean = plpFeatureFlagHelper.isPlpFlagTwoEnabled()

    fun isBloomreachEnabled(): Boolean = plpFeatureFlagHelper.isBloomreachEnabled()

    /**
     * Builds the backend API for the current request and returns its filter flow. The dispatcher
     * defaults to Dispatchers.IO and is handed on to the backend's getFilters.
     */
    fun getFilters(
        isFromSearch: Boolean,
        brand: String,
        keyword: String?,
        categoryId: String?,
        sortByDir: String?,
        sortByField: String?,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        shouldAddByRate: Boolean,
        xapiDate: String,
        soldeLioParams: SoldeLioParams?,
        isDropshipEnabled: Boolean,
        showSortByRating: Boolean,
    ): Flow<Result<ProductListModel, ApiError>> {

        // The flag is checked on each call, so toggling it switches backends for the next request.
        // For example, isFromSearch=false takes the XAPI branch whatever the flag says.
        if (isFromSearch && plpFeatureFlagHelper.isBloomreachEnabled()) {
            // The arguments after the repository are positional and mostly String?, so their order
            // must match the factory's parameter order. A swap would still compile and would send
            // values under the wrong filter. brand and the individual facet fields are passed only
            // on this branch.
            val bloomreachApi = SearchRepositoryFactory.BLOOMREACH(
                bloomreachSearchRepository,
                brand,
                encodeKeyword(keyword),
                categoryId,
                sortByDir,
                sortByField,
                color,
                collection,
                style,
                occasion,
                rise,
                activity,
                fit,
                stretch,
                coverage,
                wash,
                length,
                legShape,
                details,
                performanceTechnology,
                fabricMaterial,
                destruction,
                neckline,
                supportType,
                pregnancyStage,
                panelType,
                sleeveLength,
                price,
                filterQueryParams,
                isPickupActiveWithStore,
                onPickupInfoRetrieved,
                shouldAddByRate = shouldAddByRate
            ).getApi()
            // Bloomreach receives an empty string where XAPI receives xapiDate. It also gets
            // soldeLioParams instead of showSortByRating.
            return bloomreachApi.getFilters(
                filterState,
                dispatcher,
                "",
                soldeLioParams
            )
        } else {
            // XAPI is built without brand or the individual facet values, so filters reach it only
            // through filterQueryParams. It also receives hasUserRemovedTag, onSortOptionSelected
            // and isDropshipEnabled, which the Bloomreach branch does not get.
            val xApi = SearchRepositoryFactory.XAPI(
                xApiProductListRepository,
                encodeKeyword(keyword),
                categoryId,
                hasUserRemovedTag,
                onSortOptionSelected,
                filterQueryParams,
                isPickupActiveWithStore,
                onPickupInfoRetrieved,
                shouldAddByRate = shouldAddByRate,
                isDropshipEnabled = isDropshipEnabled
            ).getApi()
            return xApi.getFilters(
                filterState,
                dispatcher,
                xapiDate,
                showSortByRating = showSortByRating
            )
        }
    }

    /**
     * Returns the same instance that is passed to every backend.
     */
    fun getFilterState(): ProductListStateFlows {
        return filterState
    }

    /**
     * Positional PagingConfig arguments give pages of 20 items, a prefetch distance of 10 items
     * and no placeholders. A new config is built for each stream.
     */
    private fun pagingConfig() = PagingConfig(20, 10, false)

    /**
     * Produces a Paging stream of UI models. It chooses the backend on each call, using the same
     * isFromSearch and Bloomreach-flag test as getFilters.
     */
    fun getProductListStream(
        isFromSearch: Boolean,
        brand: String,
        keyword: String?,
        categoryId: String?,
        sortByDir: String?,
        sortByField: String?,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        isPickupActiveWithStore: Boolean,
        onPickupInfoRetrieved: String,
        hasUserRemovedTag: Boolean,
        onSortOptionSelected: String,
        filterQueryParams: List<String>,
        leanFavorites: List<String>,
        handleError: (ApiError) -> Unit,
        modelSizePlacements: List<String>,
        currentBrand: Brand,
        amsData: List<ContentModel>?,
        shouldAddByRate: Boolean,
        xapiDate: String,
        showSortByRating: Boolean,
        redirectEnabled: Boolean,
        ccsToBoost: String?,
        enableSwatchSort: String?,
        sortSwatchesBy: String?,
        enableSoldOut: Boolean,
        categorySoldOut: Set<String>,
        soldeLioParams: SoldeLioParams?,
        includeMarketingFlagsDetails: Boolean,
        isDropshipEnabled: Boolean,
    ): Flow<PagingData<ProductUiModel>> {
        // The sold-out flag is sent as text. With enableSoldOut true it is "true" when categoryId
        // is in categorySoldOut and "false" otherwise, including when categoryId is null. With
        // enableSoldOut false it stays null. For example, categoryId "42" with the set {"42"}
        // gives "true".
        val isSoldOut = if (enableSoldOut) {
            categorySoldOut.contains(categoryId).toString()
        } else null
        return if (isFromSearch && plpFeatureFlagHelper.isBloomreachEnabled()) {
            // This factory call adds an explicit null positional argument after
            // onPickupInfoRetrieved. Unlike getFilters, it also passes ccsToBoost and
            // includeMarketingFlagsDetails, and a null ccsToBoost becomes an empty string here.
            val bloomreachApi = SearchRepositoryFactory.BLOOMREACH(
                bloomreachSearchRepository,
                brand,
                encodeKeyword(keyword),
                categoryId,
                sortByDir,
                sortByField,
                color,
                collection,
                style,
                occasion,
                rise,
                activity,
                fit,
                stretch,
                coverage,
                wash,
                length,
                legShape,
                details,
                performanceTechnology,
                fabricMaterial,
                destruction,
                neckline,
                supportType,
                pregnancyStage,
                panelType,
                sleeveLength,
                price,
                filterQueryParams,
                isPickupActiveWithStore,
                onPickupInfoRetrieved,
                null,
                shouldAddByRate = shouldAddByRate,
                ccsToBoost = ccsToBoost ?: "",
                includeMarketingFlagsDetails = includeMarketingFlagsDetails
            ).getApi()
            // The stream gets the raw ccsToBoost, which may be null, while the factory above got
            // the empty-string form. null and an empty string fill the slots where the XAPI branch
            // passes amsData and xapiDate. Only this branch forwards redirectEnabled and
            // soldeLioParams.
            bloomreachApi.getProductListStream(
                pagingConfig(),
                filterState,
                productListMapper,
                leanFavorites,
                handleError,
                modelSizePlacements,
                currentBrand,
                null,
                "",
                redirectEnabled = redirectEnabled,
                ccsToBoost = ccsToBoost,
                enableSwatchSort = enableSwatchSort,
                sortSwatchesBy = sortSwatchesBy,
                categorySoldOut = isSoldOut,
                soldeLioParams = soldeLioParams
            )
        } else {
            // amsData is passed positionally here and again to the stream below. ccsToBoost
            // defaults to an empty string, as on the Bloomreach branch.
            val xApi = SearchRepositoryFactory.XAPI(
                xApiProductListRepository,
                encodeKeyword(keyword),
                categoryId,
                hasUserRemovedTag,
                onSortOptionSelected,
                filterQueryParams,
                isPickupActiveWithStore,
                onPickupInfoRetrieved,
                amsData,
                shouldAddByRate = shouldAddByRate,
                ccsToBoost = ccsToBoost ?: "",
                isDropshipEnabled = isDropshipEnabled
            ).getApi()
            // showSortByRating and isDropshipEnabled reach the stream only on this branch, and
            // redirectEnabled is not passed.
            xApi.getProductListStream(
                pagingConfig(),
                filterState,
                productListMapper,
                leanFavorites,
                handleError,
                modelSizePlacements,
                currentBrand,
                amsData,
                xapiDate,
                showSortByRating,
                ccsToBoost = ccsToBoost,
                enableSwatchSort = enableSwatchSort,
                sortSwatchesBy = sortSwatchesBy,
                categorySoldOut = isSoldOut,
                isDropshipEnabled = isDropshipEnabled
            )
        }
    }

    /**
     * Fetches products outside paging and the factory. It always uses the XAPI repository, with
     * shouldAddByRate fixed to false.
     */
    fun fetchProductsByParams(
        params: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        xapiDate: String
    ): Flow<Result<ProductListModel, ApiError>> {
        // flowOn moves the upstream work, including the request made when the flow is collected,
        // onto the given dispatcher. conflate lets a slow collector skip intermediate results and
        // receive only the latest.
        return xApiProductListRepository.getProductsByParams(
            params = params,
            shouldAddByRate = false,
            xapiDate = xapiDate
        )
            .flowOn(dispatcher)
            .conflate()
    }
}
