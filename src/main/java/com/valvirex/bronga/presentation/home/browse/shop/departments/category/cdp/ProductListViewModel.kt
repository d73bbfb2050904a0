package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.filter.HorizontalFilterTag
import app.pricing.ProductSearchRepository
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import result.ApiError

/**
 * The product list of a search (keyword) or a category (categoryId): pages of product tiles from
 * [productSearchRepository], narrowed by the applied filter tags and sort. The first page of each
 * load publishes the filters, sort options, total and category name the list screen shows.
 */
class ProductListViewModel internal constructor(
    private val productSearchRepository: ProductSearchRepository,
    private val brand: Brand,
    val keyword: String?,
    val categoryId: String?,
    val isFromSearch: Boolean,
    private val leanFavorites: List<String> = emptyList(),
    initialTags: List<HorizontalFilterTag> = emptyList(),
) : ViewModel() {

    /** The toolbar's second line: the list's title and how many products match. */
    data class ToolbarSubtitle(val title: String, val totalResults: Int)

    private val state = productSearchRepository.getFilterState()
    private val appliedTags = initialTags.toMutableList()
    private var sortOption: SortOption? = null
    private var filtersApplied = initialTags.isNotEmpty()
    private var pickupOnly = false
    private var soldOutShown = false

    /** Null while the list is cleared; each load puts a new number, which restarts paging. */
    private val request = MutableStateFlow<Int?>(0)
    private val errorData = MutableLiveData<ApiError?>()

    /** Entries picked in the filter sheet and not applied yet. */
    val pendingFilterEntries: MutableList<FilterEntryModel> = mutableListOf()

    val filters: LiveData<List<FilterModel>> = state.filters.map { it.value.toList() }.asLiveData()
    val sortOptions: LiveData<List<SortOption>> = state.sortOptions.map { it.value.toList() }.asLiveData()
    val productCount: LiveData<Int> = state.totalResults.map { it.value }.asLiveData()
    val toolbarSubtitle: LiveData<ToolbarSubtitle> = combine(state.categoryName, state.totalResults) { name, total ->
        ToolbarSubtitle(keyword?.takeIf { isFromSearch } ?: name.value.orEmpty(), total.value)
    }.asLiveData()
    val error: LiveData<ApiError?> = errorData

    @OptIn(ExperimentalCoroutinesApi::class)
    val products: Flow<PagingData<ProductUiModel>> = request
        .flatMapLatest { if (it == null) flowOf(PagingData.empty()) else productStream() }
        .cachedIn(viewModelScope)

    /** The latest page set of the list, for an adapter's submitData. */
    suspend fun productListItems(): PagingData<ProductUiModel> = products.first()

    val selectedTags: List<HorizontalFilterTag> get() = appliedTags.toList()

    fun isFiltersApplied(): Boolean = filtersApplied

    fun setFiltersApplied(applied: Boolean) {
        filtersApplied = applied
    }

    /** Replaces the applied tags; the next [loadProducts] asks for them. */
    fun setAppliedTags(tags: List<HorizontalFilterTag>) {
        appliedTags.clear()
        appliedTags.addAll(tags)
    }

    /** Adds the tag of [entry] of [filter], or removes it when it is applied already, and reloads. */
    fun toggleFilterEntry(filter: FilterModel, entry: FilterEntryModel) {
        val tag = tagOf(filter, entry)
        if (!appliedTags.remove(tag)) appliedTags.add(tag)
        filtersApplied = appliedTags.isNotEmpty()
        loadProducts()
    }

    fun removeFilterItem(tag: HorizontalFilterTag) {
        if (appliedTags.remove(tag)) {
            filtersApplied = appliedTags.isNotEmpty()
            loadProducts()
        }
    }

    fun clearQueryParams() {
        appliedTags.clear()
        pendingFilterEntries.clear()
        filtersApplied = false
        loadProducts()
    }

    /** Drops the applied tags of [key] and reloads. */
    fun clearTagsOf(key: FilterKey) {
        if (appliedTags.removeAll { it.filterKey == key }) {
            filtersApplied = appliedTags.isNotEmpty()
            loadProducts()
        }
    }

    /** Puts one price tag for [min]..[max] in place of any earlier one and reloads. */
    fun applyPriceRange(min: Int, max: Int) {
        appliedTags.removeAll { it.filterKey == FilterKey.PRICE }
        appliedTags.add(HorizontalFilterTag(FilterKey.PRICE, "$min - $max", "$min-$max", queryName = "price"))
        filtersApplied = true
        loadProducts()
    }

    /** Pickup in store and sold-out products change what the server is asked for; each change reloads. */
    fun setPickupOnly(enabled: Boolean) {
        if (pickupOnly != enabled) { pickupOnly = enabled; loadProducts() }
    }

    fun setSoldOutShown(shown: Boolean) {
        if (soldOutShown != shown) { soldOutShown = shown; loadProducts() }
    }

    /** A null option goes back to the server's default order. */
    fun applySort(option: SortOption?) {
        sortOption = option
        loadProducts()
    }

    /** The query parameters the applied tags add to a products request. */
    fun getSelectedParams(): List<String> =
        appliedTags.map { it.filterKey.getParam(it, isBloomreach()) }.filter { it.isNotEmpty() }

    fun clearProducts() {
        request.value = null
    }

    fun loadProducts() {
        errorData.value = null
        request.value = (request.value ?: 0) + 1
    }

    private fun isBloomreach(): Boolean = isFromSearch && productSearchRepository.isBloomreachEnabled()

    private fun tagOf(filter: FilterModel, entry: FilterEntryModel): HorizontalFilterTag {
        val key = if (filter.isFlexFacet == true) FilterKey.FLEX_FACETS else FilterKey.fromId(filter.id.lowercase())
        return HorizontalFilterTag(
            filterKey = key,
            displayString = entry.label.orEmpty(),
            value = entry.value.orEmpty(),
            queryName = entry.queryName ?: filter.id,
        )
    }

    private fun productStream(): Flow<PagingData<ProductUiModel>> {
        val facets = arrayOfNulls<String>(22)
        return productSearchRepository.getProductListStream(
            isFromSearch, brand.name, keyword, categoryId, null, null,
            facets[0], facets[1], facets[2], facets[3], facets[4], facets[5], facets[6], facets[7], facets[8],
            facets[9], facets[10], facets[11], facets[12], facets[13], facets[14], facets[15], facets[16],
            facets[17], facets[18], facets[19], facets[20], facets[21],
            isPickupActiveWithStore = pickupOnly,
            onPickupInfoRetrieved = "",
            hasUserRemovedTag = false,
            onSortOptionSelected = sortOption?.sort.orEmpty(),
            filterQueryParams = getSelectedParams(),
            leanFavorites = leanFavorites,
            handleError = { errorData.postValue(it) },
            modelSizePlacements = emptyList(),
            currentBrand = brand,
            amsData = null,
            shouldAddByRate = false,
            xapiDate = "",
            showSortByRating = false,
            redirectEnabled = false,
            ccsToBoost = null,
            enableSwatchSort = null,
            sortSwatchesBy = null,
            enableSoldOut = soldOutShown,
            categorySoldOut = emptySet(),
            soldeLioParams = null,
            includeMarketingFlagsDetails = false,
            isDropshipEnabled = false,
        )
    }
}
