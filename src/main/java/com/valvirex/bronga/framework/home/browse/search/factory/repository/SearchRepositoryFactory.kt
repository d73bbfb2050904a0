/*
 * Chooses the search back end for a product-list request. Each subclass holds one back end's
 * product-list repository and the request's values, and getApi builds that back end's
 * SearchAPIRepository from them. The Bloomreach variant passes brand, keyword, category, sort
 * field and sort direction. The XAPI variant passes keyword, category, a flag for a removed tag
 * and the selected sort option. Callers build the subclass for the back end in use and then call
 * getApi.
 */
package com.valvirex.bronga.framework.home.browse.search.factory.repository

import app.pricing.ProductListRepository
import com.valvirex.bronga.domain.ams.model.ContentModel

/** Chooses the search back end of a request and gives the repository ([getApi]) that speaks to it. */
sealed class SearchRepositoryFactory {
    /**
     * Each call builds a new repository from the stored values, and nothing is cached between
     * calls.
     */
    abstract fun getApi(): SearchAPIRepository

    /**
     * Sorting here comes as a separate field and direction, unlike the single selected sort option
     * of the XAPI variant.
     */
    class BLOOMREACH(
        private val bloomreachSearchRepository: ProductListRepository,
        private val brand: String,
        private val keyword: String?,
        private val categoryId: String?,
        private val sortByDir: String?,
        private val sortByField: String?,
        // The single facets; the request sends them through filterQueryParams.
        private val color: String?,
        private val collection: String?,
        private val style: String?,
        private val occasion: String?,
        private val rise: String?,
        private val activity: String?,
        private val fit: String?,
        private val stretch: String?,
        private val coverage: String?,
        private val wash: String?,
        private val length: String?,
        private val legShape: String?,
        private val details: String?,
        private val performanceTechnology: String?,
        private val fabricMaterial: String?,
        private val destruction: String?,
        private val neckline: String?,
        private val supportType: String?,
        private val pregnancyStage: String?,
        private val panelType: String?,
        private val sleeveLength: String?,
        private val price: String?,
        private val filterQueryParams: List<String>,
        private val isPickupActiveWithStore: Boolean,
        private val onPickupInfoRetrieved: String,
        private val amsData: List<ContentModel>? = null,
        private val shouldAddByRate: Boolean = false,
        private val ccsToBoost: String = "",
        private val includeMarketingFlagsDetails: Boolean = false,
    ) : SearchRepositoryFactory() {
        // Arguments go to BloomreachRepository by position, so their order must match its
        // constructor. The filter list is handed over as it is.
        override fun getApi(): SearchAPIRepository = BloomreachRepository(
            bloomreachSearchRepository, brand, keyword, categoryId, sortByDir, sortByField, filterQueryParams,
            isPickupActiveWithStore, onPickupInfoRetrieved, shouldAddByRate, includeMarketingFlagsDetails
        )
    }

    /**
     * hasUserRemovedTag records that the user took a tag off the listing, and onSortOptionSelected
     * is the sort option the user picked.
     */
    class XAPI(
        private val xApiProductListRepository: ProductListRepository,
        private val keyword: String?,
        private val categoryId: String?,
        private val hasUserRemovedTag: Boolean,
        private val onSortOptionSelected: String,
        private val filterQueryParams: List<String>,
        private val isPickupActiveWithStore: Boolean,
        private val onPickupInfoRetrieved: String,
        private val amsData: List<ContentModel>? = null,
        private val shouldAddByRate: Boolean = false,
        private val ccsToBoost: String = "",
        private val isDropshipEnabled: Boolean = false,
    ) : SearchRepositoryFactory() {
        /**
         * toMutableList always builds a new list, so a change made to the repository's filter list
         * does not reach this factory's filterQueryParams.
         */
        override fun getApi(): SearchAPIRepository = XApiRepository(
            xApiProductListRepository, keyword, categoryId, hasUserRemovedTag, onSortOptionSelected,
            filterQueryParams.toMutableList(), isPickupActiveWithStore, onPickupInfoRetrieved, shouldAddByRate,
            isDropshipEnabled
        )
    }
}
