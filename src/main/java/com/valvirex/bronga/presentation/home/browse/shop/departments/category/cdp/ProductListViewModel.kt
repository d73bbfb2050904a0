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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import result.ApiError
import app.filter.FilterQueryParam
import com.valvirex.bronga.domain.home.browse.search.model.SelectorType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import queryparams.FilterParamFactory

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
    private val sortByState = MutableLiveData<SortOption?>()
    private val sortOption: SortOption? get() = sortByState.value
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
        sortByState.value = option
        loadProducts()
    }

    /** The query parameters the applied tags add to a products request. */
    private fun appliedParams(): List<String> =
        appliedTags.map { it.filterKey.getParam(it, isBloomreach()) }.filter { it.isNotEmpty() }

    fun clearProducts() {
        request.value = null
    }

    fun loadProducts() {
        syncParams()
        appliedFilterTags = appliedTags.toList()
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
            filterQueryParams = appliedParams(),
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

    // The filter sheet (FilterBottomSheetDialog through ProductFilterPresenter): what is picked there
    // changes the query parameters below and refreshes the sheet's filters and count from the server;
    // the list itself changes when the sheet's tags are applied (setAppliedTags + loadProducts).

    /** What the list screen is asked to do from outside the list (the filter presenter reacts). */
    enum class ProductListViewState { Refresh, Reload, SelectStore }

    companion object {
        /** The tags of the last list load; the filter sheet starts from them when it opens. */
        var appliedFilterTags: List<HorizontalFilterTag> = emptyList()
    }

    private val queryParams = mutableListOf<FilterQueryParam>()
    private val tmpQueryParams = mutableListOf<FilterQueryParam>()
    private val tmpStoreParams = mutableListOf<FilterQueryParam>()
    private val viewState = MutableLiveData<ProductListViewState>()
    private val loading = MutableLiveData(false)
    private var previewJob: Job? = null
    private val store = MutableLiveData<Store?>()
    private var departmentTag: HorizontalFilterTag? = initialTags.firstOrNull { it.filterKey == FilterKey.DEPARTMENT }
    private var tmpSoldOut = soldOutShown
    private var userInput = false
    private var filtersLoaded = false
    private var consistentCount = false
    private val containerVisible = MutableLiveData(true)
    var shouldAutoScroll = true
        private set
    var shouldNeedScrollToTop = false
        private set
    var isStoreChanged = false
        private set
    var isDefaultStore = true
        private set
    var selectedStoreId: Int? = null
        private set

    init {
        syncParams()
        appliedFilterTags = appliedTags.toList()
    }

    val isLoading: LiveData<Boolean> = loading
    val selectedStore: LiveData<Store?> = store
    val isStoreToggleOn: Boolean get() = pickupOnly
    /** The pickup switch shows once a store is chosen. */
    val storeToggleLabel: Boolean get() = store.value != null
    /** The sold-out switch always shows; it is on while sold-out products are listed. */
    val secondaryToggleLabel: Boolean get() = true
    val isSecondaryToggleOn: Boolean get() = soldOutShown
    val isContainerVisible: LiveData<Boolean> = containerVisible

    fun getViewState(): LiveData<ProductListViewState> = viewState
    fun setViewState(state: ProductListViewState) { viewState.value = state }
    fun getSortByState(): MutableLiveData<SortOption?> = sortByState
    fun getSelectedParams(): MutableList<FilterQueryParam> = queryParams
    fun getTmpQueryParams(): MutableList<FilterQueryParam> = tmpQueryParams
    fun getTmpStoreParams(): MutableList<FilterQueryParam> = tmpStoreParams
    fun getDepartmentTag(): HorizontalFilterTag? = departmentTag
    fun setDepartmentTag(tag: HorizontalFilterTag?) { departmentTag = tag }
    fun getSoldOutState(): Boolean = soldOutShown
    fun setSoldOutState(shown: Boolean) { soldOutShown = shown }
    fun setTmpSoldOut(shown: Boolean) { tmpSoldOut = shown }
    fun setShouldAutoScroll(enabled: Boolean) { shouldAutoScroll = enabled }
    fun setShouldNeedScrollToTop(needed: Boolean) { shouldNeedScrollToTop = needed }
    fun markAsUserInput(input: Boolean) { userInput = input }
    fun setFiltersLoaded(loaded: Boolean) { filtersLoaded = loaded }
    fun setHasConsistentCount(consistent: Boolean) { consistentCount = consistent }
    fun setContainerVisibility() { containerVisible.value = true }
    fun setStoreChanged(changed: Boolean) { isStoreChanged = changed }

    /** Hides the list's own filter row while the sheet is open; returns the applied rating tag, if any. */
    fun getAppRatingSelectedFilter(): HorizontalFilterTag? {
        containerVisible.value = false
        return appliedTags.firstOrNull { it.filterKey == FilterKey.REVIEWSCORE }
    }

    /** The store the pickup switch refers to; a change is pushed to the next load. */
    fun setSelectedStore(selected: Store?, isDefault: Boolean) {
        store.value = selected
        isDefaultStore = isDefault
        isStoreChanged = true
    }

    fun updateStoreFilter(enabled: Boolean, storeId: Int?) {
        pickupOnly = enabled
        selectedStoreId = storeId
    }

    /** The next load starts from the first page. */
    fun resetPagination() {
        request.value = 0
    }

    /** The applied tags become [tags] again (the sheet closed without applying); the sheet's filters follow. */
    fun setFilteredTagList(tags: List<HorizontalFilterTag>) {
        setAppliedTags(tags)
        syncParams()
        filtersApplied = tags.isNotEmpty()
        preview()
    }

    /** Drops every applied tag, the sort and the department (clear all). */
    fun removeFilters() {
        appliedTags.clear()
        sortByState.value = null
        departmentTag = null
        queryParams.clear()
    }

    fun clearDepartmentFilter() {
        queryParams.removeAll { it.param.startsWith(FilterKey.DEPARTMENT.id() + "=") }
    }

    fun clearPriceFilter() {
        queryParams.removeAll { it.param.startsWith(FilterKey.PRICE.id() + "=") }
    }

    fun addQueryParam(param: FilterQueryParam): LiveData<Unit> {
        if (param !in queryParams) queryParams.add(param)
        return preview()
    }

    /** Puts [param] in place of the parameters of the same name. */
    fun replaceQueryParam(param: FilterQueryParam): LiveData<Unit> {
        val name = param.param.substringBefore("=")
        queryParams.removeAll { it.param.substringBefore("=") == name }
        queryParams.add(param)
        return preview()
    }

    /** The parameter of [entry] (found in the filters last served): added, or in place of its filter's for a single choice. */
    fun applyFilterEntry(entry: FilterEntryModel, type: SelectorType): LiveData<Unit> {
        val filterId = entry.queryName?.takeIf { it.isNotEmpty() }
            ?: filters.value.orEmpty().firstOrNull { f -> f.entries.orEmpty().any { it.value == entry.value } }?.id
            ?: return preview()
        val param = FilterQueryParam(FilterParamFactory.buildParam(filterId, entry.value.orEmpty()), entry.value.orEmpty())
        return if (type == SelectorType.SINGLE) replaceQueryParam(param) else addQueryParam(param)
    }

    fun removeFilterItem(tag: HorizontalFilterTag, isBloomreach: Boolean): LiveData<Unit> =
        removeFilterItems(listOf(tag), isBloomreach)

    fun removeFilterItems(tags: List<HorizontalFilterTag>, isBloomreach: Boolean): LiveData<Unit> {
        val params = tags.map { it.filterKey.getParam(it, isBloomreach) }.toSet()
        queryParams.removeAll { it.param in params }
        return preview()
    }

    fun removeSort(): LiveData<Unit> {
        sortByState.value = null
        return preview()
    }

    /** The sort picked in the sheet ([getSortByState]) asks the server again. */
    fun applySort(): LiveData<Unit> = preview()

    fun refreshFilters(): LiveData<Unit> = preview()

    private fun syncParams() {
        queryParams.clear()
        appliedTags.forEach { tag ->
            tag.filterKey.getParam(tag, isBloomreach()).takeIf { it.isNotEmpty() }?.let { queryParams.add(FilterQueryParam(it, tag.value)) }
        }
    }

    /**
     * Asks the server for the filters and total of the current parameters; the shared state it fills
     * is what [filters], [sortOptions] and [productCount] show. The result emits once it is in.
     */
    private fun preview(): LiveData<Unit> {
        val done = MutableLiveData<Unit>()
        val facets = arrayOfNulls<String>(22)
        loading.value = true
        previewJob?.cancel()
        previewJob = viewModelScope.launch {
            productSearchRepository.getFilters(
                isFromSearch, brand.name, keyword, categoryId, null, null,
                facets[0], facets[1], facets[2], facets[3], facets[4], facets[5], facets[6], facets[7], facets[8],
                facets[9], facets[10], facets[11], facets[12], facets[13], facets[14], facets[15], facets[16],
                facets[17], facets[18], facets[19], facets[20], facets[21],
                isPickupActiveWithStore = pickupOnly,
                onPickupInfoRetrieved = "",
                hasUserRemovedTag = false,
                onSortOptionSelected = sortOption?.sort.orEmpty(),
                filterQueryParams = queryParams.map { it.param }.distinct(),
                shouldAddByRate = false,
                xapiDate = "",
                soldeLioParams = null,
                isDropshipEnabled = false,
                showSortByRating = false,
            ).firstOrNull()
            loading.value = false
            done.value = Unit
        }
        return done
    }
}
