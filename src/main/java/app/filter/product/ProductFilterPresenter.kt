/*
 * Turns user actions in the product filter panel into updates on two view models: a shared
 * FilterViewModel that holds the selected and pending tags shown as chips, and a
 * ProductListViewModel that holds the query params behind the product list. attach must run before
 * any other call, because it fills the lateinit references and starts observing view state. Each
 * selection first prepends or selects a tag in the shared model, then adds or applies a query
 * param on the list model and observes the returned LiveData with the stored lifecycle owner.
 * Opening the panel copies the applied state into pending and temporary holders, and applyFilters
 * copies it back. ProductListFragment's static department fields act as further shared state,
 * written by several actions here.
 */
package app.filter.product

import app.ui.isAccessibilityEnabled
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fullstory.FS
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.SelectorType
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListViewModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType
import app.filter.FilterCategory
import app.filter.FilterQueryParam
import app.filter.FilterViewModel
import app.filter.HorizontalFilterTag
import app.filter.tags.FilterTagFactory
import queryparams.FilterParamFactory
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * The presenter keeps only the panel's sort option, the backend flag and the store callback
 * itself. Everything else is read through the referenced view models or the static fields of
 * ProductListFragment.
 */
class ProductFilterPresenter : ProductFilterActions {

    /**
     * Created once, when the presenter is constructed, and never touched again by this class.
     */
    val analyticsPage = FS.page("Product Filter")
    /**
     * These are weak references, so the presenter does not keep the fragment's context, view
     * models or owner alive. Each use calls get() and skips its step once the target is collected.
     * Because they are lateinit, touching them before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contextRef: WeakReference<Context>
    private lateinit var viewModelRef: WeakReference<ProductListViewModel>
    private lateinit var sharedViewModelRef: WeakReference<FilterViewModel>
    private lateinit var viewLifecycleOwnerRef: WeakReference<LifecycleOwner>
    /**
     * Set from the list model's sort state when the panel opens, and written back to that state by
     * syncFromSharedState when filters are applied.
     */
    private var sortOption: SortOption? = null
    /**
     * Passed unchanged to removeFilterItem, removeFilterItems and sizeFilterParam.
     */
    private var isBloomreach = false
    /**
     * Invoked with 0 when the list view state becomes SelectStore.
     */
    private var onStoreSelected: ((Int) -> Unit)? = null
    /**
     * Built on first use by createTagBuilder and then reused for every tag and price string.
     */
    private val tagBuilder by lazy { createTagBuilder() }

    fun attach(
        context: Context,
        vm: ProductListViewModel,
        sharedFilterVm: FilterViewModel,
        owner: LifecycleOwner,
        isBloomreach: Boolean,
        onSelectStore: (Int) -> Unit
    ) {
        contextRef = WeakReference(context)
        viewModelRef = WeakReference(vm)
        sharedViewModelRef = WeakReference(sharedFilterVm)
        viewLifecycleOwnerRef = WeakReference(owner)
        this.isBloomreach = isBloomreach
        onStoreSelected = onSelectStore

        // This call must come after the assignments above, because observeViewState reads the
        // owner and list model that were just stored.
        observeViewState()
    }

    /**
     * Clears both static department fields first. Auto-scroll is turned off while filters and the
     * department are reset, and turned back on afterwards. The method then requests scroll-to-top,
     * sets the sold-out flag to true and clears the query params. Last, it calls the shared
     * model's result-count and tag setters with no arguments.
     */
    override fun clearAll() {
        ProductListFragment.departmentItem = null
        ProductListFragment.isDepartmentFirstCallApi = false
        viewModelRef.get()?.apply {
            setShouldAutoScroll(false)
            removeFilters()
            setDepartmentTag(null)
            setShouldAutoScroll(true)
            setShouldNeedScrollToTop(true)
            setSoldOutState(true)
            clearQueryParams()
        }
        sharedViewModelRef.get()?.setResultCount()
        sharedViewModelRef.get()?.setTags()
    }

    fun getSortOption(): SortOption? = sortOption

    override fun setSortOption(option: SortOption?) {
        sortOption = option
    }

    override fun removeFilterTags(type: FilterKey, category: FilterCategory?) {
        val vm = viewModelRef.get()
        // Only a SORTBY removal also clears the list model's sort state.
        if (vm != null && type == FilterKey.SORTBY) {
            vm.getSortByState().value = null
        }

        val sharedVM = sharedViewModelRef.get()
        val selectedTags = sharedVM?.selectedTags
        // This list stays empty if the shared model has been collected, so the steps below then
        // remove nothing.
        val tagsToRemove = LinkedList<HorizontalFilterTag>()
        if (sharedVM != null) {
            // A tag is kept when its filterKey equals type. When a category is given, its
            // queryName must also equal the category's filterId. For example, type COLOR with
            // filterId "color" keeps only COLOR tags whose queryName is "color".
            selectedTags?.filter { tag ->
                val queryName = category?.filterId
                if (queryName == null) {
                    tag.filterKey == type
                } else {
                    tag.filterKey == type && tag.queryName == queryName
                }
            }?.let { it ->
                tagsToRemove.addAll(it.toList())
            }
        }

        // Rebuilds the list from the current selected tags minus the collected ones, so the
        // remaining tags keep their order.
        sharedViewModelRef.get()?.let { sharedViewModel ->
            val updatedTags = sharedFilterTags
                .filterNot { it in tagsToRemove }
            sharedViewModel.setTags(updatedTags)
        }

        // The same collected tags are removed from the list model, but only while the lifecycle
        // owner is still reachable.
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.removeFilterItems(tagsToRemove, isBloomreach)?.observe(
                lifecycleOwner
            ) {
                onFiltersRemoved(it)
            }
        }
    }

    /**
     * Selecting adds a category tag and applies the entry as MULTIPLE. Deselecting removes the
     * first selected tag whose value equals the option's value, whatever its filter key.
     */
    override fun onOptionToggled(option: FilterEntryModel) {
        if (option.isSelected) {
            selectMultiOption(option)
        } else {
            removeMatchingFilter { value, _, _, _ -> value == option.value }
        }
    }

    override fun onFilterSelected(filter: FilterCategory) {
        sharedViewModelRef.get()?.selectFilter(filter)
    }

    override fun applyFilters() {
        // The loading state is true only between onFilterVisibilityChanged(true) and (false).
        // Outside an open panel this call does nothing.
        if (!isFilterReady()) {
            return
        }

        sharedViewModelRef.get()?.let { shared ->
            syncFromSharedState()
            viewModelRef.get()?.let { vm ->
                if (shared.getPendingTags().isNotEmpty()) {
                    vm.markAsUserInput(true)
                }
                vm.setFilteredTagList(shared.getPendingTags())
            }
        }

        // Closing sets loading to false. A second apply is therefore ignored until the panel is
        // reopened.
        onFilterVisibilityChanged(false)
    }

    override fun onColorToggled(option: FilterEntryModel) {
        if (option.isSelected) {
            selectColorOption(option)
        } else {
            removeMatchingFilter { value, filterKey, parent, _ ->
                matchesColorValue(option, value, filterKey, parent)
            }
        }
    }

    /**
     * With a non-null value, the same DEPARTMENT tag goes to the list model as its department tag
     * and to the shared model through addDepartment. A DEPARTMENT query param built from the value
     * is also added. The static fields below are set even when the value is null.
     */
    override fun onDepartmentClicked(department: FilterEntryModel) {
        department.value?.let { value ->
            viewModelRef.get()?.let { vm ->
                vm.setDepartmentTag(
                    HorizontalFilterTag(
                        FilterKey.DEPARTMENT,
                        department.label ?: "",
                        value,
                        HorizontalFilterTagType.DepartmentItemSelected
                    )
                )
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    vm.addQueryParam(
                        FilterQueryParam(
                            FilterParamFactory.buildParam(FilterKey.DEPARTMENT.id(), value),
                            value
                        )
                    ).observe(
                        lifecycleOwner
                    ) { onDepartmentSelected(it) }
                }
            }

            sharedViewModelRef.get()?.addDepartment(
                HorizontalFilterTag(
                    FilterKey.DEPARTMENT,
                    department.label ?: "",
                    value,
                    HorizontalFilterTagType.DepartmentItemSelected
                )
            )
        }

        ProductListFragment.departmentItem = department
        ProductListFragment.isDepartmentFirstCallApi = true

        // If the shared model's selected department equals the first DEPARTMENT tag among its
        // selected tags, scroll-to-top is turned off. Equality here compares the tags as values.
        sharedViewModelRef.get()?.getSelectedDepartment()?.let { selectedDepartment ->
            val departmentTag = sharedViewModelRef.get()?.selectedTags
                ?.firstOrNull { it.filterKey == FilterKey.DEPARTMENT }
            if (selectedDepartment == departmentTag) {
                viewModelRef.get()?.setShouldNeedScrollToTop(false)
            }
        }
    }

    override fun onFacetToggled(
        option: FilterEntryModel,
        facetId: String
    ) {
        if (option.isSelected) {
            // An empty queryName falls back to facetId, and this is written into the passed model.
            // For example, facetId "material" with a null queryName produces a tag whose
            // searchParam is "material".
            if (option.queryName.isNullOrEmpty()) {
                option.queryName = facetId
            }
            selectFacetOption(option)
        } else {
            // Deselection matches on the tag value alone.
            removeMatchingFilter { value, filterKey, parent, _ ->
                matchesFacetValue(option, value, filterKey, parent)
            }
        }
    }

    override fun onFilterVisibilityChanged(
        show: Boolean,
        exposedFacet: FilterCategory?
    ) {
        sharedViewModelRef.get()?.let { sharedViewModel ->
            if (show) {
                sharedViewModel.setPendingTags(ProductListViewModel.appliedFilterTags)
                sharedViewModel.setTags(sharedViewModel.getPendingTags())
                viewModelRef.get()?.let { vm ->
                    vm.setFiltersApplied(false)
                    setSortOption(vm.getSortByState().value)
                    // Clear-then-addAll replaces the contents but keeps the same temporary list
                    // instance.
                    vm.getTmpQueryParams().clear()
                    vm.getTmpQueryParams().addAll(vm.getSelectedParams())
                    vm.setTmpSoldOut(vm.getSoldOutState())
                    sharedViewModel.setSelectedDepartment(vm.getDepartmentTag())
                    vm.getTmpStoreParams().clear()
                }
                // A given facet opens the panel directly on that category. Without one, the
                // default content is shown.
                if (exposedFacet != null) {
                    sharedViewModel.selectFilter(exposedFacet)
                } else {
                    sharedViewModel.showDefaultContent()
                }
            }

            // Loading mirrors visibility, and isFilterReady reads exactly this flag.
            sharedViewModel.setLoading(show)
        }
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        // Every call sets the consistent-count flag. A checked box then calls
        // setContainerVisibility, and an unchecked one calls getAppRatingSelectedFilter.
        viewModelRef.get()?.let { vm ->
            vm.setHasConsistentCount(true)
            if (isChecked) {
                vm.setContainerVisibility()
            } else {
                vm.getAppRatingSelectedFilter()
            }
        }
    }

    override fun onPriceRangeChanged(min: Int, max: Int) {
        sharedViewModelRef.get()?.let { sharedViewModel ->
            sharedViewModel.cancelLoad("Waiting for user finish to choose the price")
            // If the context has been collected, the range is never applied.
            val context = contextRef.get() ?: return
            // Without accessibility services, applying goes through delayThen. With them on, it
            // happens at once.
            if (!context.isAccessibilityEnabled()) {
                sharedViewModel.delayThen { applyPriceRange(min, max) }
            } else {
                applyPriceRange(min, max)
            }
        }
    }

    override fun onReviewScoreClicked(option: FilterEntryModel) {
        // An empty queryName defaults to "reviewScore", and this is written into the passed model.
        if (option.queryName.isNullOrEmpty()) {
            option.queryName = "reviewScore"
        }

        if (option.value.isNullOrEmpty()) {
            removeMatchingFilter { value, _, _, _ ->
                removeAllMatchingValues(value)
            }
            return
        }

        // A review score is single-choice, so it goes through selectTag and SelectorType.SINGLE
        // rather than prepending.
        selectSingleOption(option)
    }

    override fun onSizeClicked(
        size: FilterEntryModel,
        parent: String,
        tab: String
    ) {
        // Selection builds a SIZE tag whose text joins tab, parent and label. For example, tab
        // "Women", parent "Regular" and label "M" give "Women: Regular M". Deselection matches on
        // key, tab as parentGroup, parent and value.
        if (size.isSelected) {
            selectGroupedOption(
                filterEntryModel = size,
                parentId = tab,
                parent = parent
            )
        } else {
            removeMatchingFilter { value, filterKey, tagParent, parentGroup ->
                matchesSizeValue(
                    parentId = tab,
                    parent = parent,
                    filterEntryModel = size,
                    value = value,
                    filterKey = filterKey,
                    parent1 = tagParent,
                    parentGroup = parentGroup
                )
            }
        }
    }

    /**
     * The sold-out flag is set on the list model. It is then sent as a wantsSoldOut param through
     * replaceQueryParam, carrying "true" or "false".
     */
    override fun onSoldOutChanged(isChecked: Boolean) {
        viewModelRef.get()?.let { vm ->
            vm.setSoldOutState(isChecked)
            viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                vm.replaceQueryParam(
                    FilterQueryParam(
                        FilterParamFactory.buildParam("wantsSoldOut", isChecked.toString()),
                        isChecked.toString()
                    )
                ).observe(lifecycleOwner) { onSoldOutToggled(it) }
            }
        }
    }

    override fun onSortSelected(option: SortOption) {
        // The new sort is written to the list model's state before applySort is observed, so
        // applySort sees it.
        viewModelRef.get()?.getSortByState()?.value = option

        observeSortChanges()
    }


    /**
     * Returns true only for a DEPARTMENT tag, and only while the list model is reachable. Every
     * other key, including PRICE and SORTBY, starts its removal and returns false. A collected
     * list model returns false without doing anything.
     */
    override fun onFilterTagRemoved(filterTag: HorizontalFilterTag): Boolean {
        val vm = viewModelRef.get() ?: return false
        when (filterTag.filterKey) {
            FilterKey.DEPARTMENT -> {
                vm.setDepartmentTag(null)
                vm.setShouldAutoScroll(true)
                ProductListFragment.isDepartmentFirstCallApi = false
                ProductListFragment.departmentItem = null
                vm.setShouldNeedScrollToTop(true)
                // Clears the department state on the list model and the static fields, then
                // refreshes filters instead of removing a single filter item.
                vm.clearDepartmentFilter()
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    vm.refreshFilters().observe(lifecycleOwner) { onDepartmentRemoved(it) }
                }
                return true
            }
            FilterKey.PRICE -> {
                // The price filter is cleared on the list model before the tag itself is removed.
                vm.clearPriceFilter()
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    vm.removeFilterItem(filterTag, isBloomreach)
                        .observe(lifecycleOwner) { onPriceRemoved(it) }
                }
            }
            FilterKey.SORTBY -> {
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    vm.removeSort().observe(lifecycleOwner) { onSortByRemoved(it) }
                }
            }
            else -> {
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    vm.removeFilterItem(filterTag, isBloomreach)
                        .observe(lifecycleOwner) { onDefaultTagRemoved(it) }
                }
            }
        }
        return false
    }

    private fun matchesSizeValue(
        parentId: String,
        parent: String,
        filterEntryModel: FilterEntryModel,
        value: String,
        filterKey: FilterKey,
        parent1: String?,
        parentGroup: String?
    ): Boolean {
        // All four conditions must hold. The tab is compared with the tag's parentGroup, and the
        // parent with the tag's parent.
        return filterKey == FilterKey.SIZE &&
            parentId == parentGroup &&
            parent == parent1 &&
            value == filterEntryModel.value
    }

    private fun matchesColorValue(
        filterEntryModel: FilterEntryModel,
        value: String,
        filterKey: FilterKey,
        parent: String?
    ): Boolean {
        // Matches a COLOR tag with the same value.
        return value == filterEntryModel.value &&
            filterKey == FilterKey.COLOR
    }

    private fun removeAllMatchingValues(value: String): Boolean = true

    /**
     * Read fresh on each access. Once the shared model is collected this is an empty list, so
     * lookups find nothing and indexing throws.
     */
    private val sharedFilterTags: List<HorizontalFilterTag>
        get() = sharedViewModelRef.get()?.selectedTags ?: emptyList()

    /**
     * The tag is prepended in the shared model, and the entry is applied as MULTIPLE on the list
     * model.
     */
    private fun selectMultiOption(filterEntryModel: FilterEntryModel) {
        sharedViewModelRef.get()?.prependTag(
            tagBuilder.createCategoryTag(
                filterEntryModel.label ?: "",
                filterEntryModel.value ?: ""
            )
        )
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.applyFilterEntry(
                filterEntryModel,
                SelectorType.MULTIPLE
            )?.observe(lifecycleOwner) { onMultiSelectDone(it) }
        }
    }

    /**
     * Color goes through addQueryParam with a COLOR param built from the value, rather than
     * through applyFilterEntry.
     */
    private fun selectColorOption(filterEntryModel: FilterEntryModel) {
        sharedViewModelRef.get()?.prependTag(
            tagBuilder.createColorTag(
                filterEntryModel.label ?: "",
                filterEntryModel.value ?: ""
            )
        )
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.addQueryParam(
                FilterQueryParam(
                    FilterParamFactory.buildParam(
                        FilterKey.COLOR.id(),
                        filterEntryModel.value ?: ""
                    ),
                    filterEntryModel.value ?: ""
                )
            )?.observe(lifecycleOwner) { onColorSelected(it) }
        }
    }

    private fun matchesFacetValue(
        filterEntryModel: FilterEntryModel,
        value: String,
        filterKey: FilterKey,
        parent: String?
    ): Boolean {
        return value == filterEntryModel.value
    }

    /**
     * The facet's queryName becomes the tag's search param. It was filled from facetId in
     * onFacetToggled when empty.
     */
    private fun selectFacetOption(filterEntryModel: FilterEntryModel) {
        sharedViewModelRef.get()?.prependTag(
            tagBuilder.createFlexFacetTag(
                filterEntryModel.label ?: "",
                filterEntryModel.value ?: "",
                searchParam = filterEntryModel.queryName ?: ""
            )
        )
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.applyFilterEntry(
                filterEntryModel,
                SelectorType.MULTIPLE
            )?.observe(lifecycleOwner) { onFacetSelected(it) }
        }
    }


    /**
     * Replaces the tag at index with a copy holding the new text and value. Every other field is
     * kept. The index must come from the current sharedFilterTags.
     */
    private fun updatePriceTag(
        index: Int,
        displayText: String,
        updatedValue: String
    ) {
        sharedViewModelRef.get()?.selectTag(sharedFilterTags[index].copy(
            displayString = displayText,
            value = updatedValue,
        ))
    }

    private fun applyPriceRange(min: Int, max: Int) {
        val displayText = tagBuilder.formatPriceDisplay(min, max)
        val updatedValue = tagBuilder.formatPriceValue(min, max)
        // An existing PRICE tag is updated in place at its index, and its exact param is dropped
        // from the selected params. Otherwise a new price tag is prepended.
        val existingPriceTag = sharedFilterTags.firstOrNull {
            it.filterKey == FilterKey.PRICE
        }
        if (existingPriceTag != null) {
            val tagIndex = sharedFilterTags.indexOf(existingPriceTag)
            viewModelRef.get()?.getSelectedParams()?.let { params ->
                val priceParam = params.firstOrNull { query ->
                    query.param == FilterParamFactory.buildParam(FilterKey.PRICE.id(), existingPriceTag.value)
                }
                params.remove(priceParam)
            }
            updatePriceTag(tagIndex, displayText, updatedValue)
        } else {
            sharedViewModelRef.get()?.prependTag(
                tagBuilder.createPriceTag(
                    displayText,
                    updatedValue
                )
            )
        }

        viewModelRef.get()?.let { vm ->
            vm.getSelectedParams().apply {
                removeIf {
                    it.param.contains(FilterKey.PRICE.id())
                }
            }
            viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                vm.addQueryParam(
                    FilterQueryParam(
                        FilterParamFactory.buildParam(FilterKey.PRICE.id(), updatedValue),
                        updatedValue
                    )
                ).observe(lifecycleOwner) {
                    onPriceRangeApplied(it)
                }
            }
        }
    }


    /**
     * The tag stores tab and parent, and the param is built by sizeFilterParam from the tab, the
     * value and the backend flag.
     */
    private fun selectGroupedOption(
        filterEntryModel: FilterEntryModel,
        parentId: String,
        parent: String
    ) {
        sharedViewModelRef.get()?.prependTag(
            tagBuilder.createSizeTag(
                "$parentId: $parent ${filterEntryModel.label}",
                filterEntryModel.value ?: "",
                parentId,
                parent
            )
        )
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.addQueryParam(
                FilterQueryParam(
                    FilterParamFactory.sizeFilterParam(
                        parentId,
                        filterEntryModel.value ?: "",
                        isBloomreach
                    ),
                    filterEntryModel.value ?: ""
                )
            )?.observe(lifecycleOwner) { onGroupedSelected(it) }
        }
    }

    private fun selectSingleOption(filterEntryModel: FilterEntryModel) {
        sharedViewModelRef.get()?.selectTag(
            tagBuilder.createReviewScoreTag(
                filterEntryModel.label ?: "",
                filterEntryModel.value ?: ""
            )
        )
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.applyFilterEntry(
                filterEntryModel,
                SelectorType.SINGLE
            )?.observe(lifecycleOwner) { onSingleSelected(it) }
        }
    }

    /**
     * Runs once per attach, tying the list model's view state to the lifecycle owner.
     */
    private fun observeViewState() {
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.getViewState()
                ?.observe(lifecycleOwner) { handleViewState(it) }
        }
    }

    private fun handleViewState(state: ProductListViewModel.ProductListViewState) {
        viewModelRef.get()?.let { vm ->
            when (state) {
                ProductListViewModel.ProductListViewState.Refresh,
                ProductListViewModel.ProductListViewState.Reload ->
                    vm.clearQueryParams()

                ProductListViewModel.ProductListViewState.SelectStore ->
                    onStoreSelected?.invoke(0)
            }
        }
    }

    private fun createTagBuilder(): FilterTagFactory = FilterTagFactory()

    private fun isFilterReady(): Boolean = sharedViewModelRef.get()?.getLoadingState()?.value == true

    private fun syncFromSharedState() {
        viewModelRef.get()?.apply {
            setFiltersApplied(true)
            setDepartmentTag(sharedViewModelRef.get()?.getSelectedDepartment())
            // LiveData.setValue must run on the main thread.
            getSortByState().setValue(sortOption)
            setFiltersLoaded(sharedViewModelRef.get()?.isLoaded() == true)
            // Rebuilt as a FilterEntryModel holding the tag's value, display string and queryName,
            // with fixed remaining arguments. It is null when no department is set, and then the
            // first-call flag is reset as well.
            ProductListFragment.departmentItem = getDepartmentTag()?.let {
                FilterEntryModel(
                    it.value,
                    it.displayString,
                    0,
                    "",
                    true,
                    true,
                    queryName = it.queryName
                )
            }
            if (getDepartmentTag() == null) {
                ProductListFragment.isDepartmentFirstCallApi = false
            }

            // Temporary store params are cleared both here and when the panel opens.
            getTmpStoreParams().clear()
        }

        sharedViewModelRef.get()?.setTags()
    }


    /**
     * These are no-op observers. Observing still keeps each returned LiveData active for as long
     * as the owner lives.
     */
    private fun onColorSelected(it: Unit) {}
    private fun onMultiSelectDone(it: Unit) {}
    private fun onSoldOutToggled(it: Unit) {}
    private fun onDepartmentSelected(it: Unit) {}
    private fun onPriceRangeApplied(it: Unit) {}
    private fun onSingleSelected(it: Unit) {}
    private fun onGroupedSelected(it: Unit) {}
    private fun onFacetSelected(it: Unit) {}
    private fun onFiltersRemoved(it: Unit) {}
    private fun onDepartmentRemoved(it: Unit) {}
    private fun onPriceRemoved(it: Unit) {}
    private fun onSortByRemoved(it: Unit) {}
    private fun onDefaultTagRemoved(it: Unit) {}
    /**
     * Applies the sort and observes the result on the stored owner, if the owner is still
     * reachable.
     */
    private fun observeSortChanges() {
        viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
            viewModelRef.get()?.applySort()?.observe(lifecycleOwner) { onSortObserved(it) }
        }
    }
    private fun onSortObserved(it: Unit) {}


    // Removes the first selected tag that matches (value, filterKey, parent, parentGroup).
    private fun removeMatchingFilter(
        predicate: (String, FilterKey, String?, String?) -> Boolean
    ) {
        // Runs the search over the shared list only, so the list model's removal uses that same
        // tag. A tag present only on the list model is left alone.
        sharedFilterTags
            .firstOrNull { predicate(it.value, it.filterKey, it.parent, it.parentGroup) }
            ?.let { tag ->
                sharedViewModelRef.get()?.removeTag(tag)
                viewLifecycleOwnerRef.get()?.let { lifecycleOwner ->
                    viewModelRef.get()?.removeFilterItem(tag, isBloomreach)
                        ?.observe(lifecycleOwner) { onMatchingFilterRemoved(it) }
                }
            }
    }

    private fun onMatchingFilterRemoved(it: Unit) {

    }

}
