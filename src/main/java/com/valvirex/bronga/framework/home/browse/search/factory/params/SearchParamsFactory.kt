package com.valvirex.bronga.framework.home.browse.search.factory.params

/**
 * The query parameters ("key=value" strings) of a product-list request for each search back end.
 * [api] gives the parameters of the filters request and of the product pages request.
 */
sealed class SearchParamsFactory {
    abstract val api: SearchParams

    interface SearchParams {
        /** Filters, sort options and counts of the listing (no boosting or swatch options). */
        fun createGetFiltersParams(): List<String>

        /** The product pages: the filters' parameters plus boosting, swatch and sold-out options. */
        fun createGetProductListParams(): List<String>
    }

    class XAPI(
        private val keyword: String?,
        private val categoryId: String?,
        private val hasUserRemovedTag: Boolean,
        private val onSortOptionSelected: String,
        private val filterQueryParams: List<String>,
        private val isPickupActiveWithStore: Boolean,
        private val onPickupInfoRetrieved: String,
        private val showSortByRating: Boolean,
        private val ccsToBoost: String? = null,
        private val enableSwatchSort: String? = null,
        private val sortSwatchesBy: String? = null,
        private val categorySoldOut: String? = null,
        private val isDropshipEnabled: Boolean = false,
    ) : SearchParamsFactory() {
        override val api: SearchParams = object : SearchParams {
            override fun createGetFiltersParams(): List<String> = buildList {
                addIfPresent(KEYWORD, keyword)
                addIfPresent(CATEGORY_ID, categoryId)
                addFilters(filterQueryParams)
                addIfPresent(SORT, onSortOptionSelected)
                // The department a keyword search picks by itself is not re-applied once the user
                // removed a tag.
                if (hasUserRemovedTag) add("$AUTO_DEPARTMENT=false")
                if (isPickupActiveWithStore) addIfPresent(PICKUP_STORE, onPickupInfoRetrieved)
                if (showSortByRating) add("$SORT_BY_RATING=true")
                if (isDropshipEnabled) add("$DROPSHIP=true")
            }

            override fun createGetProductListParams(): List<String> = createGetFiltersParams() + buildList {
                addIfPresent(BOOST, ccsToBoost)
                addIfPresent(SWATCH_SORT, enableSwatchSort)
                addIfPresent(SORT_SWATCHES_BY, sortSwatchesBy)
                addIfPresent(SOLD_OUT, categorySoldOut)
            }
        }
    }

    class BLOOMREACH(
        private val brand: String,
        private val keyword: String?,
        private val categoryId: String?,
        private val sortByDir: String?,
        private val sortByField: String?,
        private val filterQueryParams: List<String>,
        private val isPickupActiveWithStore: Boolean,
        private val onPickupInfoRetrieved: String,
        private val redirectEnabled: Boolean,
        private val ccsToBoost: String? = null,
        private val enableSwatchSort: String? = null,
        private val sortSwatchesBy: String? = null,
        private val soldeLioParams: SoldeLioParams? = null,
        private val includeMarketingFlagsDetails: Boolean = false,
    ) : SearchParamsFactory() {
        override val api: SearchParams = object : SearchParams {
            override fun createGetFiltersParams(): List<String> = buildList {
                addIfPresent(BRAND, brand)
                addIfPresent(KEYWORD, keyword)
                addIfPresent(CATEGORY_ID, categoryId)
                addFilters(filterQueryParams)
                // Sorting needs both the field and the direction ("price" + "asc" -> price_asc).
                if (!sortByField.isNullOrBlank() && !sortByDir.isNullOrBlank()) add("$SORT=${sortByField}_$sortByDir")
                if (isPickupActiveWithStore) addIfPresent(PICKUP_STORE, onPickupInfoRetrieved)
                soldeLioParams?.let {
                    addIfPresent(CLIENT_ID, it.clientId)
                    addIfPresent(SESSION_ID, it.sessionId)
                    addIfPresent(USER_ID, it.userId)
                }
                if (includeMarketingFlagsDetails) add("$MARKETING_FLAGS=true")
            }

            override fun createGetProductListParams(): List<String> = createGetFiltersParams() + buildList {
                if (redirectEnabled) add("$REDIRECT=true")
                addIfPresent(BOOST, ccsToBoost)
                addIfPresent(SWATCH_SORT, enableSwatchSort)
                addIfPresent(SORT_SWATCHES_BY, sortSwatchesBy)
            }
        }
    }

    internal companion object {
        const val KEYWORD = "keyword"
        const val CATEGORY_ID = "categoryId"
        const val SORT = "sort"
        const val BRAND = "brand"
        const val AUTO_DEPARTMENT = "autoDepartment"
        const val PICKUP_STORE = "pickupStoreId"
        const val SORT_BY_RATING = "showSortByRating"
        const val DROPSHIP = "includeDropship"
        const val BOOST = "ccsToBoost"
        const val SWATCH_SORT = "enableSwatchSort"
        const val SORT_SWATCHES_BY = "sortSwatchesBy"
        const val SOLD_OUT = "categorySoldOut"
        const val REDIRECT = "redirect"
        const val CLIENT_ID = "clientId"
        const val SESSION_ID = "sessionId"
        const val USER_ID = "userId"
        const val MARKETING_FLAGS = "includeMarketingFlagsDetails"

        fun MutableList<String>.addIfPresent(key: String, value: String?) {
            if (!value.isNullOrBlank()) add("$key=$value")
        }

        // Keeps each filter once, in the order given; blank entries (a tag with no parameter)
        // are left out. The values of one key go as one comma-separated value ("color=Sage,Black"),
        // as the request's query map keeps one value per key.
        fun MutableList<String>.addFilters(filters: List<String>) {
            filters.filter { it.isNotBlank() && it.contains('=') }.distinct().groupBy { it.substringBefore('=') }
                .forEach { (key, params) -> add(params.joinToString(",", "$key=") { it.substringAfter('=') }) }
        }
    }
}
