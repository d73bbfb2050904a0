/*
 * Holds the state behind a product filter sheet: the filter categories and options built from a
 * filter response, the selected filter tags, the toolbar title, count and label, and which panel
 * of the sheet is showing. Responses arrive through setFilters and setSortOptions, which ignore
 * repeated input and hand the rest to applyFilterResponse and applySortOptions. Those two methods
 * build a FilterState and publish it through a StateFlow. selectFilter and showDefaultContent read
 * that state to switch the content flow between the main list and one category's options. Every
 * tag edit copies the current FilterState with a new list, so collectors always receive a new
 * value.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brand2.Brand
import app.filter.tags.FilterTagFactory
import app.home.filter.FilterOption
import app.home.filter.FilterState
import app.home.filter.ToolbarState
import app.lifecycle.SingleLiveEvent
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.SelectorType
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterViewModel : ViewModel() {

    private fun createFormatter(): FilterTagFactory = FilterTagFactory()

    /**
     * The tag factory is created on first use, which happens in applySortOptions or
     * formatPriceRange.
     */
    private val formatter by lazy { createFormatter() }
    /**
     * setLoading writes to this event only when the new value differs from the current one.
     */
    private val loadingState = SingleLiveEvent<Boolean>()

    /**
     * Starts on a Main panel built with default arguments, and keeps it until selectFilter or
     * showDefaultContent replaces it.
     */
    private val contentState: MutableStateFlow<FilterOption> = MutableStateFlow(FilterOption.Main())
    private val filterState: MutableStateFlow<FilterState> = MutableStateFlow(FilterState())
    private val headerState: MutableStateFlow<ToolbarState> = MutableStateFlow(ToolbarState())

    /**
     * pendingTags, previousTags and selectedDepartment are only stored and returned here; no
     * method of this class reads them when it builds state.
     */
    private var pendingTags: List<HorizontalFilterTag> = mutableListOf()
    private var previousTags: List<HorizontalFilterTag> = mutableListOf()
    private var selectedDepartment: HorizontalFilterTag? = null
    private var loaded = false
    /**
     * Holds the job most recently started by delayThen, so that cancelLoad can stop it.
     */
    private var loadJob: Job? = null

    /**
     * Appends the department at the end of the tag list and does not check for an existing tag
     * with the same key, unlike selectTag.
     */
    fun addDepartment(department: HorizontalFilterTag) {
        val currentState = filterState.value
        val newList = selectedTags.toMutableList().apply { add(department) }
        filterState.value=currentState.copy(tags =  newList)
    }

    /**
     * Builds a fresh list with the new tag first, so the list held by the old state is left
     * unchanged; duplicates are kept.
     */
    fun prependTag(tag: HorizontalFilterTag) {
        val currentState = filterState.value
        val newList = mutableListOf<HorizontalFilterTag>().apply {
            add(tag)
            addAll(selectedTags)
        }
        filterState.value=currentState.copy(tags = newList)
    }

    /**
     * Cancels only while the job is still active; a null message becomes an empty cancellation
     * message.
     */
    fun cancelLoad(message: String?) {
        loadJob?.takeIf(Job::isActive)?.cancel(message ?: "")
    }

    /**
     * Each getter reads the current FilterState snapshot, so it returns whatever
     * applyFilterResponse or applySortOptions last published; getSizeEntries returns the
     * department entries.
     */
    fun getStyleEntries(): List<FilterEntryModel> = filterState.value.categoryOptions
    fun getColorEntries(): List<FilterEntryModel> = filterState.value.colorOptions
    fun getReviewScoreEntries(): List<FilterEntryModel> = filterState.value.reviewScoreOptions
    fun getSizeEntries(): List<FilterEntryModel> = filterState.value.departments
    fun getFilterState(): StateFlow<FilterState> = filterState.asStateFlow()
    fun getFitEntries(): Map<String, List<FilterEntryModel>> = filterState.value.flexFacetOptions
    fun getPendingTags(): List<HorizontalFilterTag> = pendingTags
    fun getFilters(): List<FilterCategory> = filterState.value.mainOptions
    fun getSelectedDepartment(): HorizontalFilterTag? = selectedDepartment
    fun getPriceEntries(): List<FilterEntryModel> = filterState.value.priceOptions
    fun getPreviousTags(): List<HorizontalFilterTag> = previousTags
    fun getLoadingState(): LiveData<Boolean> = loadingState
    fun getNestedFitEntries(): Map<String, Map<String, List<FilterEntryModel>>> = filterState.value.sizeOptions
    fun getSortOptions(): List<SortOption> = filterState.value.sortByOptions
    val selectedTags: List<HorizontalFilterTag> get() = filterState.value.tags
    fun getHeaderState(): StateFlow<ToolbarState> = headerState.asStateFlow()
    fun getContentState(): StateFlow<FilterOption> = contentState.asStateFlow()
    fun isLoaded(): Boolean = loaded

    fun selectFilter(filter: FilterCategory) {
        // Known keys are matched against the lowercased id, but the flex facet fallback looks up
        // the original filterId; for example "Material" matches no key and is looked up as
        // "Material".
        val id = filter.filterId.lowercase()
        when {
            id == FilterKey.DEPARTMENT.id() -> return
            id == FilterKey.STYLE.id() || id == FilterKey.CATEGORY.id() ->
                contentState.value = FilterOption.Category(getStyleEntries())
            id == FilterKey.SIZE.id() ->
                contentState.value = FilterOption.Size(getNestedFitEntries())
            id == FilterKey.COLOR.id() ->
                contentState.value = FilterOption.Colors(getColorEntries())
            id == FilterKey.PRICE.id() ->
                contentState.value = FilterOption.Price(getPriceEntries())
            id == FilterKey.REVIEWSCORE.id() ->
                contentState.value = FilterOption.ReviewScore(getReviewScoreEntries())
            id == FilterKey.SORTBY.id() ->
                contentState.value = FilterOption.SortBy(getSortOptions())
            else ->
                contentState.value = FilterOption.FlexFacet(
                    getFitEntries()[filter.filterId] ?: listOf(),
                    filter
                )
        }
    }

    fun showDefaultContent() {
        // Does nothing while Main is showing, so the default Main panel stays in place until
        // another panel has been shown.
        if (getContentState().value !is FilterOption.Main) {
            contentState.value = FilterOption.Main(
                departments = getSizeEntries(),
                tags = selectedTags
            )
        }
    }

    /**
     * saves the filters and selected options locally from the API response
     */
    fun applyFilterResponse(
        response: List<FilterModel>,
        updateQueryParams: (HorizontalFilterTag) -> Unit
    ) {
        // An empty response leaves the state and the toolbar count untouched.
        if (response.isEmpty()) return
        // The state is rebuilt from scratch, so options missing from this response are cleared;
        // only the tags are carried over at the end.
        val localState = FilterState()
        val selectedFilterRefactored = mutableListOf<FilterCategory>()
        // Collects every selected entry from every model, department and fit models included, and
        // its size becomes the toolbar count.
        val count = mutableListOf<FilterEntryModel>()
        val fitTags = mutableListOf<String>()

        response.forEach { model ->
            val id = model.id.orEmpty()
            when {
                id == FilterKey.DEPARTMENT.id() ->
                    model.entries?.let { localState.departments = it.sortedWith(FilterLabelComparator()) }

                id.startsWith("fit-") -> {
                    // The fit category is the last dash segment with its first letter in upper
                    // case; for example "fit-women-regular" becomes "Regular".
                    val fitCategory = id.substringAfterLast("-").replaceFirstChar { it.uppercase() }
                    model.entries?.let {
                        // Fit models that share a category are grouped into one inner map, keyed
                        // by model name.
                        if (localState.sizeOptions.containsKey(fitCategory)) {
                            localState.sizeOptions[fitCategory]?.put(model.name.orEmpty(), model.entries ?: emptyList())
                        } else {
                            localState.sizeOptions[fitCategory] = mutableMapOf(model.name.orEmpty() to (model.entries ?: emptyList()))
                        }
                    }
                    model.entries?.filter { entry -> entry.isSelected }
                        ?.let {
                            // Labels for the selected entries of this fit model are collected into
                            // fitTags, which are later joined into the Size summary.
                            val labels = buildFitLabels(fitCategory, model.name, it)
                            labels?.let { label -> fitTags.addAll(label) } }
                }

                id == FilterKey.STYLE.id() || id == FilterKey.CATEGORY.id() ->
                    model.entries?.let { localState.categoryOptions = it }

                id == FilterKey.COLOR.id() ->
                    model.entries?.let { localState.colorOptions = it }

                id == FilterKey.PRICE.id() ->
                    model.entries?.let { localState.priceOptions = it }

                // Review score is matched by its literal id here, and further down its category
                // gets the display name Customer Rating.
                id == "reviewScore" ->
                    model.entries?.let {
                        localState.reviewScoreOptions = it
                        }
                // Any other non-empty id is stored as a flex facet under its raw id. An empty id
                // matches no branch, but it still gets a category below.
                id.isNotEmpty() -> model.entries?.let { localState.flexFacetOptions[id] = it }
            }
            // Department and fit filters are not listed as separate filter categories
            if (id != FilterKey.DEPARTMENT.id() && !id.startsWith("fit-")) {
                val name = if(id=="reviewScore") "Customer Rating" else model.name.orEmpty()
                selectedFilterRefactored.add(
                    buildFilter(
                        id = id,
                        name = name,
                        selectedFilters = model.entries?.filter { it.isSelected } ?: emptyList(),
                        type = model.type,
                        isFlexFacet = model.isFlexFacet ?: false,
                        selectedPriceFilterString = if(id==FilterKey.PRICE.id()) formatPriceRange(model.entries) else null
                    )
                )
            }
            model.entries?.let { count.addAll(it.filter { it.isSelected }) }
        }

        // One Size category stands for all fit models. Two fit labels give a summary joined with
        // ", " and a count of 2, even when the fit models themselves were skipped as categories.
        if (response.any { it.id?.startsWith("fit-") == true }) {
            selectedFilterRefactored.add(
                FilterCategory(
                    filterId = FilterKey.SIZE.id(),
                    filterName = FilterKey.SIZE.id(),
                    selectedFilters = fitTags.joinToString(", "),
                    selectedFiltersCount = fitTags.count()
                )
            )
        }

        // Sort By is added for every brand except OldNavy, with no selection yet; applySortOptions
        // fills in its summary and count.
        if (AppConfig.getInstance().brand != Brand.OldNavy) {
            selectedFilterRefactored.add(
                FilterCategory(filterId =  FilterKey.SORTBY.id(), filterName = "Sort By")
            )
        }

        // Ids in the list sort by position, so a response order of color, price, sortBy becomes
        // sortBy, price, color; ids not in the list go after these.
        localState.mainOptions = selectedFilterRefactored.sortedWith(
            FilterOrderComparator(
                listOf(
                    FilterKey.SORTBY.id(),
                    FilterKey.CATEGORY.id(),
                    FilterKey.STYLE.id(),
                    FilterKey.SIZE.id(),
                    FilterKey.PRICE.id(),
                    FilterKey.COLOR.id(),
                    FilterKey.REVIEWSCORE.id()
                ).withIndex().associate { it.value to it.index }
            )
        )

        // The response carries no tags, so the current tags are copied into the new state.
        localState.tags = selectedTags
        // The toolbar count is set before the new filter state is published.
        setResultCount(count.size)
        filterState.value = localState
    }

    fun setHeaderTitle(title: String) {
        headerState.value= headerState.value.copy(title = title)
    }

    fun setResultCount(count: Int = 0) {
        headerState.value = headerState.value.copy(count = count)
    }

    fun removeTag(tag: HorizontalFilterTag) {
        // List minus removes the first element equal to the tag and does nothing if no such tag
        // exists.
        filterState.value=filterState.value.copy(tags =  filterState.value.tags - tag)
    }

    fun setHeaderLabel(label: String) {
        headerState.value=headerState.value.copy(label =  label)
    }

    fun selectTag(tag: HorizontalFilterTag) {
        val currentState = filterState.value
        val newList = mutableListOf<HorizontalFilterTag>().apply {
            // The chosen tag goes first and every other tag with the same filterKey is dropped, so
            // each key keeps one tag; for example, [color:red, sort:price] plus sort:new gives
            // [sort:new, color:red].
            add(0, tag)
            selectedTags.filter { it.filterKey != tag.filterKey }
                .forEach { selected -> this.add(selected) }
        }
        filterState.value=currentState.copy(tags = newList)
    }

    fun setTags(tags: List<HorizontalFilterTag> = emptyList()) {
        filterState.value=filterState.value.copy(tags = tags)
    }

    fun setPendingTags(tags: List<HorizontalFilterTag>) {
        pendingTags = tags
    }

    fun setSelectedDepartment(department: HorizontalFilterTag?) {
        selectedDepartment = department
    }

    fun setPreviousTags(tags: List<HorizontalFilterTag>) {
        previousTags = tags
    }

    /**
     * saves the sorting option Sort By filter
     */
    fun applySortOptions(
        options: List<SortOption>,
        updateQueryParams: (HorizontalFilterTag) -> Unit
    ) {
        // Featured labels never count as a selection. With Featured and Price Low both selected,
        // the label is Price Low and the count is 1; with only Featured selected, the label is
        // null and the count is 0.
        val firstSelectedOption = options.find { it.isSelected && !it.label.isFeatured() }
        val sortLabel = firstSelectedOption?.label
        val count = options.count { it.isSelected && !it.label.isFeatured() }
        val currentFilters = getFilters().map {
            // Only the Sort By category is rewritten; if none exists, for example for OldNavy, the
            // categories stay as they are.
            if (it.filterId == FilterKey.SORTBY.id()) it.copy(selectedFilters = sortLabel, selectedFiltersCount = count) else it
        }

        // Starts from the tags without any Sort By tag, so having no selected option removes the
        // sort tag from the state.
        val newTags = selectedTags.filter { it.filterKey != FilterKey.SORTBY }.toMutableList()
        var finalTags: List<HorizontalFilterTag> = newTags

        firstSelectedOption?.let {
            val branchMatch = selectedTags.any { it.filterKey == FilterKey.SORTBY && it.value == firstSelectedOption.sort }
            // If a sort tag with the same sort value already exists, the old tag list is kept
            // unchanged and updateQueryParams is not called.
            if (branchMatch){
                finalTags = selectedTags
            } else{
                val sortTag = formatter.buildFilterTags(emptyList(), firstSelectedOption)
                // finalTags refers to this same newTags list, so tags added here reach the state.
                // Each generated tag goes to the front unless a tag with its value is already
                // present, and it is reported through updateQueryParams.
                sortTag.forEach { sort -> if(!newTags.any { it.value==sort.value })  {
                    newTags.add(0, sort)
                    updateQueryParams(sort)
                } }
            }
        }
        // The sort options are stored alongside the tags and categories so that getSortOptions and
        // the SortBy panel can read them.
        filterState.value=getFilterState().value.copy(tags = finalTags, mainOptions = currentFilters, sortByOptions = options)
    }

    /**
     * common function to format the display text for price range
     **/
    private fun formatPriceRange(entries: List<FilterEntryModel>?): String{
        // Each bound is read from a value that is parsed as a double and truncated, or else as an
        // int; "19.99" gives 19, and text that parses as neither gives null.
        val minPrice = entries?.find { it.label=="MIN_SELECTED" }?.value?.let { it.toDoubleOrNull()?.toInt() ?: it.toIntOrNull() }
        val maxPrice = entries?.find { it.label=="MAX_SELECTED" }?.value?.let { it.toDoubleOrNull()?.toInt() ?: it.toIntOrNull() }
        var displayText=""
        // If either bound is missing or unreadable, the result is an empty string.
        if(minPrice!=null && maxPrice!=null)
            displayText= formatter.formatPriceDisplay(minPrice= minPrice, maxPrice = maxPrice)
        return displayText
    }

    /**
     * Builds the Sizes chip text
     **/
    private fun buildFitLabels(fit: String, filterName: String?, selectedFilters: List<FilterEntryModel>?): List<String>? {
        // Inseam models give labels such as "30 inseam"; other models give the fit category, the
        // model name and the entry label, as in Regular: Waist 32.
        return selectedFilters?.map { model ->
            if (filterName?.contains("inseam", ignoreCase = true) == true)
                "${model.label} inseam"
            else
                "$fit: $filterName ${model.label} "
        }
    }

    private fun buildFilter(
        id: String,
        name: String,
        selectedFilters: List<FilterEntryModel>,
        type: SelectorType?,
        isFlexFacet: Boolean,
        selectedPriceFilterString: String?
    ): FilterCategory {
        // Price uses the formatted range and no count. Other categories join their labels with the
        // default ", " separator, with null labels as empty text.
        val text = if(id==FilterKey.PRICE.id()) selectedPriceFilterString else selectedFilters.joinToString { it.label ?: "" }
        val count = if(id==FilterKey.PRICE.id()) null else selectedFilters.count()
        return FilterCategory(
            filterId = id,
            filterName = name,
            selectedFilters = text,
            selectedFiltersCount = count,
            type = type,
            isFlexFacet = isFlexFacet
            )
    }

    /**
     * The check ignores case, and a null label counts as not featured.
     */
    private fun String?.isFeatured(): Boolean = this?.startsWith("Featured", ignoreCase = true) == true

    fun setLoading(show: Boolean) {
        if (getLoadingState().value != show) {
            loadingState.value = show
        }
    }

    fun delayThen(millis: Long = 1000, onFinished: () -> Unit) {
        // Only the delay runs on Dispatchers.Default; onFinished runs afterwards on the dispatcher
        // of viewModelScope, and the job is dropped if the ViewModel is cleared first.
        loadJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                delay(millis)
            }
            onFinished()
        }
    }

    private class FilterOrderComparator(
        private val map: Map<String, Int>
    ) : Comparator<FilterCategory> {
        override fun compare(o1: FilterCategory, o2: FilterCategory): Int {
            // Ids missing from the map get Int.MAX_VALUE, so they sort last, and because
            // sortedWith is stable they keep their response order.
            val first = map[o1.filterId] ?: Int.MAX_VALUE
            val second = map[o2.filterId] ?: Int.MAX_VALUE
            return compareValues(first, second)
        }
    }

    private class FilterLabelComparator : Comparator<FilterEntryModel> {
        override fun compare(o1: FilterEntryModel, o2: FilterEntryModel): Int {
            // The arguments are swapped, so labels sort in descending order; because compareValues
            // ranks null lowest, entries with null labels end up last.
            return compareValues(o2.label, o1.label)
        }
    }

    /**
     * These are the last inputs applied; they are compared with == so that repeated inputs are
     * skipped.
     */
    private var appliedFilters: List<FilterModel>? = null
    private var appliedSortOptions: List<SortOption>? = null

    /**
     * The filter sheet hands over the latest filter response on every recomposition: a response is
     * applied once, and the sort options applied before are put back on the rebuilt Sort By filter.
     */
    fun setFilters(filters: List<FilterModel>, updateQueryParams: (HorizontalFilterTag) -> Unit) {
        if (filters == appliedFilters) return
        appliedFilters = filters
        applyFilterResponse(filters, updateQueryParams)
        // This must follow applyFilterResponse, which builds a new state without the sort summary
        // or the sort options.
        appliedSortOptions?.let { applySortOptions(it, updateQueryParams) }
    }

    /** The sort options of the latest response, applied once (see [setFilters]). */
    fun setSortOptions(options: List<SortOption>, updateQueryParams: (HorizontalFilterTag) -> Unit) {
        // A new list of options is applied at once and remembered, so that setFilters can apply it
        // again after the next filter response.
        if (options == appliedSortOptions) return
        appliedSortOptions = options
        applySortOptions(options, updateQueryParams)
    }
}
