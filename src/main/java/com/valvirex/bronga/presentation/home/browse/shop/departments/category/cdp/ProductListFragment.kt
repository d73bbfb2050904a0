/*
 * Shows a paged two-column grid of products for a keyword or category, with filter and sort
 * controls. The view model is built from the arguments and a repository over the products API. Its
 * filters stream drives the checkbox row, the applied-tags row and the facet bar. Its products
 * stream feeds the paging adapter, whose load state drives the loader, the no-results message and
 * a submit-state collector. Clicks in the rows, the facet bar and the compose filter sheet come
 * back through presenter and reference wrappers to this fragment's public methods, which forward
 * them to the view model. filterRow and binding exist only between onViewCreated and
 * onDestroyView.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import kotlin.jvm.internal.Ref
import paging.LayoutModel
import paging.ListUpdate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.adapters.FilterItemAdapter
import app.core.AppDependencies
import app.core.AppLocator
import app.profile.viewmodels.FavoritesViewModelHolder
import com.valvirex.bronga.config.BrongaApp
import favorites.ui.FavoritesViewModel
import app.filter.FilterCategory
import app.filter.FilterViewModel
import app.filter.product.ProductFilterPresenter
import filter.compose.FilterBottomSheetDialog
import app.plp.list.FacetAdapter
import productlist.ProductListAppBarListener
import app.search.items.FilterListItem
import app.filter.HorizontalFilterTag
import app.prefs.PreviewInventoryAwarePreferences
import app.pricing.PriceRangeBuilder
import app.pricing.ProductListMapper
import app.pricing.ProductSearchRepository
import app.pricing.ProductsApiService
import app.pricing.XApiProductListRepository
import app.recommendation.PlpFeatureFlagHelper
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size.SizeInclusivityFragment
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import customer.CustomerContactApi
import app.imagecarousel.ProductListAdapter
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType
import domain.UniqueIdentifierProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * The product list of a search or a category: a toolbar with the title and the number of matches,
 * a row of the response's filter values (each toggles its filter), and a grid of product tiles; a
 * tile opens the product. The arguments are [ARG_KEYWORD], [ARG_CATEGORY_ID], [ARG_CATEGORY_NAME],
 * [ARG_IS_FROM_SEARCH], [ARG_DEPARTMENT] (a search within one department) and [ARG_SEARCH_SOURCE]. [retrofit] gives the app's API client (the app container's by default).
 */
class ProductListFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
    private val deviceId: () -> String = { AppLocator.accessor.lazyUuidProvider.getUniqueIdentifier() },
) : Fragment() {

    // Set in onCreateView and nulled in onDestroyView; binding throws outside that span, so
    // methods that can run without a view use _binding.
    private var _binding: FragmentProductListBinding? = null
    private val binding get() = _binding!!
    /** The filter values' row of the current view (each view gets its own). */
    private lateinit var filterRow: LinearLayout

    /** The product list's rows (the image carousel's product list); a tapped product opens its page. */
    val productListAdapter: ProductListAdapter = ProductListAdapter(
        isReviewStarRatingsEnable = true,
        onProductClick = { product, _, _, _ -> goToProductDetail(product, productPosition(product)) },
        onFavoriteClick = { product, _ ->
            favoritesViewModel.toggleFavorite(product.id, product.isFavorite, product.name, product.imageUrl,
                product.priceRange.regular?.value, product.priceRange.current.value, AppLocator.handle, null, outOfStock = product.outOfStock)
        },
        onShareClick = {},
        onISMClick = {},
        onSingleCategoryBannerViewed = {},
        productListener = null,
        isFromSearch = false,
        isPeekSlided = true,
        onPeekSlided = {},
        amsMarketingFlagOverride = null,
        wallet = null,
        onFirstTimeBind = {},
        percentageOffVariation = null,
        showSoldOutExperience = true,
        showProductBadge = true,
        marketingFlagsOverride = emptyList(),
        isDropshipEnabled = false,
    )

    /** The favourites, which the tiles' hearts add to and remove from. */
    private val favoritesViewModel: FavoritesViewModel by viewModels {
        // The holder is created once and stored on the application, so later screens reuse the
        // same favourites factory.
        val app = requireActivity().application as BrongaApp
        (app.productComponent ?: FavoritesViewModelHolder().also { app.productComponent = it }).viewModelFactory
    }

    /** The applied filters as removable tags, then a clear-all tag that resets them. */
    val selectedTagsAdapter by lazy {
        // A tag's removal goes to onTagRemoved; the clear-all tag's click resets every filter.
        FilterItemAdapter(
            onTagRemove = { index, tag -> onTagRemoved(index, tag) },
            onItemClick = { resetFilter() },
            featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
        )
    }

    /** The filter sheet's state (pages, picked tags) and the presenter that carries its picks to [viewModel]. */
    val filterViewModel: FilterViewModel by viewModels()
    // Created with the fragment but unusable until setUpFilterSheet attaches it to the view
    // models.
    val filterPresenter = ProductFilterPresenter()

    private val viewModel: ProductListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Arguments are read on the first access of viewModel; a missing keyword or
                // category becomes null, and isFromSearch defaults to false.
                val args = requireArguments()
                val brand: Brand = AppConfig.getInstance().getBrand()
                val context = requireContext().applicationContext
                val xApi = XApiProductListRepository(
                    retrofit().create(ProductsApiService::class.java),
                    object : UniqueIdentifierProvider {
                        // The device id is asked for on each call, not once.
                        override fun getUniqueIdentifier() = deviceId()
                    },
                    PreviewInventoryAwarePreferences(context),
                )
                // The one repository fills both repository roles.
                val repository = ProductSearchRepository(
                    xApi,
                    xApi,
                    ProductListMapper(false, PriceRangeBuilder(brand)),
                    PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()),
                )
                return ProductListViewModel(
                    repository,
                    brand,
                    args.getString(ARG_KEYWORD),
                    args.getString(ARG_CATEGORY_ID),
                    args.getBoolean(ARG_IS_FROM_SEARCH),
                    initialTags = args.getString(ARG_DEPARTMENT)?.let {
                        // A department argument becomes one applied tag whose id and label are the
                        // same value, e.g. "Men" gives a DEPARTMENT tag ("Men", "Men").
                        listOf(HorizontalFilterTag(FilterKey.DEPARTMENT, it, it, HorizontalFilterTagType.DepartmentItemSelected))
                    }.orEmpty(),
                ) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.productRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.productRecycler.adapter = productListAdapter
        // The title is the category name, else the keyword, else empty.
        binding.toolbar.title = requireArguments().getString(ARG_CATEGORY_NAME) ?: viewModel.keyword.orEmpty()
        // Each view gets a fresh row, so the lateinit field is reassigned on every view creation.
        filterRow = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
        binding.tagsContainer.addView(HorizontalScrollView(requireContext()).apply { addView(filterRow) })
        // Added after the scrolling row, so the applied tags sit after the filter values in the
        // container.
        binding.tagsContainer.addView(RecyclerView(requireContext()).apply {
            id = R.id.selected_filter_tags
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedTagsAdapter
        })

        // Needs binding to exist, so it must run after inflation.
        setUpFilterSheet()
        // A category's size-inclusivity section (its model sizes), under the model-toggle flag.
        val categoryId = requireArguments().getString(ARG_CATEGORY_ID)
        // Only on a fresh creation: after a restore the child fragment manager brings back its own
        // section, and replacing it would duplicate work.
        if (savedInstanceState == null && categoryId != null && PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()).isModelToggleEnabled()) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, SizeInclusivityFragment.newInstance(categoryId)).commit()
        }
        binding.appBarLayout.addOnOffsetChangedListener(ProductListAppBarListener(this))

        val onSubtitle = ToolbarSubtitleReference(this)
        viewModel.toolbarSubtitle.observe(viewLifecycleOwner) { onSubtitle(it) }
        // Every filters emission redraws both the checkbox row and the facet bar.
        viewModel.filters.observe(viewLifecycleOwner) { showFilters(it); showFacets(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop below STARTED and restart from scratch on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each load shows the tags it asks for: its filters may be those the sheet's preview already showed (no new emission).
                launch { viewModel.products.collectLatest { viewModel.filters.value?.let { f -> showFilters(f); showFacets(f) }; productListAdapter.submitData(it) } }
                launch {
                    // The first-content flag is a fragment field passed as a mutable box, so any
                    // change the collector makes lasts for the fragment, not just this view.
                    val submitState = SubmitStateCollector(pendingFirstContent, this@ProductListFragment)
                    productListAdapter.loadStateFlow.collectLatest {
                        // Only a refresh shows the loader; appending more pages does not.
                        binding.loader.root.visibility =
                            if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                        // A search or filter that matches nothing says so.
                        if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && productListAdapter.itemCount == 0) {
                            binding.dropDownMessage.showMessage(getString(R.string.product_list_no_results))
                        } else {
                            binding.dropDownMessage.hideMessage()
                        }
                        // A finished refresh with zero items counts as Empty even if more pages
                        // might still follow.
                        submitState(ListUpdate(when (val refresh = it.refresh) {
                            is LoadState.Loading -> LayoutModel.Loading
                            is LoadState.Error -> LayoutModel.Error(refresh.error)
                            is LoadState.NotLoading -> if (productListAdapter.itemCount > 0) LayoutModel.Content else LayoutModel.Empty
                        }))
                    }
                }
            }
        }
    }

    /** The facet bar: Filter (all filters), Sort, then each filter of the response; each opens the sheet on its page. */
    private val facetAdapter by lazy {
        FacetAdapter(
            onFilterClick = { openFilterSheet() },
            onSortClick = { openFilterSheet(FilterCategory(FilterKey.SORTBY.id(), getString(R.string.sort))) },
            onFacetClick = { id, name -> openFilterSheet(FilterCategory(id, name)) },
        )
    }

    private fun showFacets(filters: List<FilterModel>) {
        // For tags color red, size M and a price sort, the Filter count is 2.
        val tags = viewModel.selectedTags.filter { it.filterKey != FilterKey.SORTBY } // a sort shows on the Sort button, not in the filters count
        // For "fit-regular" with one selected and "fit-petite" with two, a single Size facet with
        // count 3 takes fit-regular's place; the department filter gets no facet.
        val fits = filters.filter { it.id.startsWith("fit-") }
        facetAdapter.submitList(
            listOf(FilterListItem.FilterItem(R.string.filter_main_title, tags.size), FilterListItem.SortItem(viewModel.getSortByState().value?.label)) +
                // The fits' sizes are picked on one Size page, as the sheet lists them: one Size facet in the first fit's place.
                filters.filter { it.id != FilterKey.DEPARTMENT.id() && (it !in fits || it == fits.first()) }.map { f ->
                    if (f in fits) FilterListItem.FacetItem(FilterKey.SIZE.id(), "Size", fits.sumOf { fit -> fit.entries.orEmpty().count { it.isSelected } })
                    else FilterListItem.FacetItem(f.id, f.name ?: f.id, f.entries.orEmpty().count { it.isSelected })
                }
        )
    }

    /** The facet bar opens the filter sheet (hosted in the screen's compose view) on its main page. */
    private fun setUpFilterSheet() {
        // Store picks from the presenter open the store selector.
        filterPresenter.attach(requireContext(), viewModel, filterViewModel, viewLifecycleOwner, viewModel.isFromSearch) { goToStoreSelector(it) }
        binding.cdpFilterSort.root.addView(RecyclerView(requireContext()).apply {
            id = R.id.filter_facets
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = facetAdapter
        })
        // The sheet's callbacks go to the presenter, which forwards them to the view models.
        binding.composeView.setContent {
            FilterBottomSheetDialog(
                viewModel,
                filterViewModel,
                updatePrice = filterPresenter::onDepartmentClicked,
                onItemClick = filterPresenter::onFilterTagRemoved,
                onPageCta = { goToStoreSelector(it) },
                onColorCta = { viewModel.updateStoreFilter(it, viewModel.selectedStoreId) },
                onSizeCta = filterPresenter::onSoldOutChanged,
                removeFilter = filterPresenter::onFilterSelected,
                onItemSelected = filterPresenter::onOptionToggled,
                onKeywordChange = filterPresenter::onSizeClicked,
                onItemDeselected = filterPresenter::onReviewScoreClicked,
                onQueryChange = filterPresenter::onFacetToggled,
                onOptionSelected = filterPresenter::onSortSelected,
                onPriceReset = filterPresenter::onColorToggled,
                onSectionReset = filterPresenter::onPriceRangeChanged,
                onFilterOptionSelected = filterPresenter::removeFilterTags,
                onFilterCleared = filterPresenter::clearAll,
                onFilterApplied = filterPresenter::applyFilters,
            )
        }
    }

    /** Once the app bar has scrolled away, the list's toolbar is the elevated one. */
    fun setToolbarCollapsed(collapsed: Boolean) {
        // Does nothing once the view is gone.
        _binding?.toolbarProductListElevated?.root?.visibility = if (collapsed) View.VISIBLE else View.GONE
    }

    /** Once the app bar has scrolled away, the department header stays folded. */
    fun setHeaderCollapsed(collapsed: Boolean) {
        // Also does nothing once the view is gone.
        _binding?.cdpDepartments?.root?.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    /** Opens the filter sheet, on [facet]'s page when one is given. */
    fun openFilterSheet(facet: FilterCategory? = null) = filterPresenter.onFilterVisibilityChanged(true, facet)

    fun setToolbarSubtitle(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) {
        // An empty title keeps the current one.
        if (toolbarSubtitle.title.isNotEmpty()) binding.toolbar.title = toolbarSubtitle.title
        // A negative total clears the subtitle; otherwise 1 gives "1 item", 0 gives "0 items" and
        // 12 gives "12 items".
        binding.toolbar.subtitle =
            if (toolbarSubtitle.totalResults < 0) null
            else "${toolbarSubtitle.totalResults} item" + if (toolbarSubtitle.totalResults == 1) "" else "s"
    }

    /** One toggle per filter value (of the opened filter only, once one is opened); the applied ones are checked. */
    private fun showFilters(filters: List<FilterModel>) {
        // The row is rebuilt from scratch on each call, so checkbox state always follows the
        // latest filters and tags.
        filterRow.removeAllViews()
        val tags = viewModel.selectedTags
        // The reset tag is added only when some tag is applied.
        selectedTagsAdapter.submitList(
            if (tags.isEmpty()) emptyList()
            else tags + HorizontalFilterTag(FilterKey.CLEAR_ALL, getString(R.string.reset), FilterKey.CLEAR_ALL.name)
        )
        // Applied values are matched as (value, query name) pairs.
        val applied = viewModel.selectedTags.map { it.value to it.queryName }.toSet()
        // Fit filters never appear in this row; they are reached through the Size facet.
        for (filter in filters.filter { (openedFilter == null || it.id == openedFilter) && !it.id.startsWith("fit-") }) {
            // One handler per filter, shared by all its values.
            val onClick = entryClick(filter)
            for (entry in filter.entries.orEmpty()) {
                filterRow.addView(CheckBox(requireContext()).apply {
                    text = entry.label ?: entry.value
                    // A value with no query name uses the filter id, e.g. "red" in filter "color"
                    // matches the applied pair ("red", "color").
                    isChecked = entry.isSelected || (entry.value.orEmpty() to (entry.queryName ?: filter.id)) in applied
                    setOnClickListener { onClick(entry) }
                })
            }
        }
    }

    /** The click of one filter's values, by the kind of filter. */
    private fun entryClick(filter: FilterModel): (FilterEntryModel) -> Unit = when {
        // Flex facets are checked first, whatever their id; other ids are lowercased before
        // lookup.
        filter.isFlexFacet == true -> FlexFacetClickReference(this).let { ref -> { e: FilterEntryModel -> ref(e, filter.id) } }
        else -> when (FilterKey.fromId(filter.id.lowercase())) {
            FilterKey.COLOR -> ColorClickReference(this)
            FilterKey.DEPARTMENT -> DepartmentSelectedReference(this)
            FilterKey.REVIEWSCORE -> RatingOptionClickReference(this)
            // Size values keep their filter's id, so toggleEntry finds the exact fit filter.
            FilterKey.SIZE -> SizeClickReference(this).let { ref -> { e: FilterEntryModel -> ref(e, filter.id, filter.name.orEmpty()) } }
            else -> CategoryClickReference(this)
        }
    }

    // Null means every filter's values are shown.
    private var openedFilter: String? = null
    // Starts true for each fragment instance.
    private val pendingFirstContent = Ref.BooleanRef().apply { element = true }

    /** Toggles [entry] in the filter of the current response that lists it. */
    private fun toggleEntry(entry: FilterEntryModel, filterId: String? = null) {
        val filters = viewModel.filters.value.orEmpty()
        // Looks up by the given id first; otherwise takes the first filter listing the same value
        // whose query name matches, or any query name when the entry has none.
        val filter = filters.firstOrNull { it.id == filterId }
            ?: filters.firstOrNull { f -> f.entries.orEmpty().any { it.value == entry.value && (entry.queryName == null || (it.queryName ?: f.id) == entry.queryName) } }
            ?: return
        // A value found in no current filter is ignored.
        viewModel.toggleFilterEntry(filter, entry)
    }

    // Only flex and size clicks pass a filter id; the others rely on the value search.
    fun onCategoryClick(filterEntryModel: FilterEntryModel) = toggleEntry(filterEntryModel)
    fun onColorClick(filterEntryModel: FilterEntryModel) = toggleEntry(filterEntryModel)
    fun onDepartmentSelected(filterEntryModel: FilterEntryModel) = toggleEntry(filterEntryModel)
    fun onRatingOptionClick(filterEntryModel: FilterEntryModel) = toggleEntry(filterEntryModel)
    fun onFlexFacetClick(filterEntryModel: FilterEntryModel, facetId: String) = toggleEntry(filterEntryModel, facetId)
    fun onSizeClick(filterEntryModel: FilterEntryModel, filterId: String, groupName: String) = toggleEntry(filterEntryModel, filterId)

    /** An empty sort value is the server's default order. */
    fun onSortOptionClick(sortOption: SortOption) = viewModel.applySort(sortOption.takeIf { it.sort.isNotEmpty() })

    fun onPriceRangeChange(min: Int, max: Int) = viewModel.applyPriceRange(min, max)
    fun onPickUpChange(enabled: Boolean) = viewModel.setPickupOnly(enabled)
    fun onSoldOutChange(shown: Boolean) = viewModel.setSoldOutShown(shown)

    /** Shows only [filterCategory]'s values in the filter row; the same category again shows all. */
    fun onCategoryFilterClicked(filterCategory: FilterCategory) {
        // Opening the same filter again clears it, e.g. "color" then "color" shows every filter.
        openedFilter = filterCategory.filterId.takeIf { it != openedFilter }
        showFilters(viewModel.filters.value.orEmpty())
    }

    // Only the key is used; the category is ignored.
    fun clearFiltersByType(filterKey: FilterKey, filterCategory: FilterCategory?) = viewModel.clearTagsOf(filterKey)

    fun onTagRemoved(index: Int, tag: HorizontalFilterTag) {
        viewModel.removeFilterItem(tag)
    }

    /** True when [tag] was applied and is now removed. */
    fun onTagRemoved(tag: HorizontalFilterTag): Boolean {
        // Checked before removal, since removal changes the applied tags.
        val applied = tag in viewModel.selectedTags
        viewModel.removeFilterItem(tag)
        return applied
    }

    fun resetFilter() {
        // Clears the opened filter too, so every filter's values show again.
        openedFilter = null
        viewModel.clearQueryParams()
    }

    fun onClose() {
        findNavController().navigateUp()
    }

    /** The list starts at its top once the first results arrive. */
    fun onFirstContentLoaded() {
        // Does nothing once the view is gone.
        _binding?.productRecycler?.scrollToPosition(0)
    }

    fun goToStoreSelector(storeId: Int?) {
        // No store becomes id 0.
        findNavController().navigate(ProductListFragmentDirections.getStoreSelectorAction(storeId = storeId ?: 0))
    }

    /** Dials the brand's customer service number from the service's contacts. */
    fun onClickServicePhoneNumber() = contact { it.phone?.let { phone -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")) } }

    /** Writes to the brand's customer service address from the service's contacts. */
    fun onClickCustomerService() = contact { it.email?.let { email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")) } }

    private fun contact(intentOf: (customer.BrandContact) -> Intent?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the IO dispatcher; an exception or an empty body both end as null.
            val contacts = withContext(Dispatchers.IO) {
                runCatching { retrofit().create(CustomerContactApi::class.java).getContacts().execute().body() }.getOrNull()
            }
            if (contacts == null) {
                // Only a failed call shows the error; a brand with no contact entry, or an entry
                // without phone or email, does nothing.
                Toast.makeText(requireContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show()
                return@launch
            }
            contacts?.forBrand(AppConfig.getInstance().getBrand().code)?.let(intentOf)?.let { startActivity(it) }
        }
    }

    // Returns -1 when the product is not in the loaded snapshot.
    private fun productPosition(product: ProductUiModel): Int = productListAdapter.snapshot().items.indexOf(product)

    private fun goToProductDetail(product: ProductUiModel.ProductItemUiModel, position: Int) {
        // The position is passed as a string, so -1 arrives as "-1".
        findNavController().navigate(
            R.id.action_productListDest_to_productDetailDest,
            bundleOf(
                "productId" to product.id,
                "name" to product.name,
                "imageUrl" to product.imageUrl,
                "keyword" to viewModel.keyword,
                "isFromSearch" to viewModel.isFromSearch,
                "comesFromPLP" to true,
                "recommendationPositionInCarousel" to position.toString(),
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so no binding access is left by this point.
        _binding = null
    }

    companion object {
        const val ARG_KEYWORD = "keyword"
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_NAME = "categoryName"
        const val ARG_IS_FROM_SEARCH = "isFromSearch"
        const val ARG_DEPARTMENT = "department"
        const val ARG_SEARCH_SOURCE = "searchSource"

        /** The department picked in the filter sheet, and whether the list's next load is its first with it. */
        var departmentItem: FilterEntryModel? = null
        /**
         * Held in the companion, so one value is shared by every instance of this screen in the
         * process.
         */
        var isDepartmentFirstCallApi = false
    }
}
