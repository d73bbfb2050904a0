/*
 * Shows the filter and sort UI of a product list in a modal bottom sheet and applies the chosen
 * filters back to the list. FilterBottomSheetDialog reads lists and flags from
 * ProductListViewModel and passes them into FilterViewModel. It collects that model's page, filter
 * and header state, then writes a derived title, count and label back as header values that the
 * toolbar reads. FilterBottomSheet hosts the toolbar, the apply button and the current page, and
 * runs an undo snackbar driven by a flag the dialog owns. The apply button copies the picked tags
 * into ProductListViewModel and reloads products.
 */
package filter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import brand2.Brand
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListViewModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import app.filter.FilterCategory
import app.filter.FilterViewModel
import app.filter.HorizontalFilterTag
import app.home.filter.FilterOption
import app.image.TextStyle
import app.image.format
import kotlinx.coroutines.launch
import neworder.LoaderSpinner
import range.RangeFilterContent
import filter.components.FilterCtaButton
import filter.components.FilterToolbar
import extensions.orZero
import java.util.Locale

/**
 * Puts a Scaffold inside a ModalBottomSheet, with the caller's toolbar on top, its CTA section at
 * the bottom and the snackbar host. The caller turns the snackbar on with isVisible and gets the
 * result through onAction or onCancel. onDismiss(false) then resets the caller's flag. Dismissing
 * the sheet itself calls only onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheet(
    toolBar: @Composable () -> Unit,
    ctaSection: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    isVisible: Boolean = false,
    onDismiss: (Boolean) -> Unit = {},
    onCancel: () -> Unit = {},
    onAction: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Remembered so the SnackbarHost in the Scaffold and the LaunchedEffect below share one host
    // across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.padding(top = dimensionResource(2131166186)),
        sheetState = sheetState,
        containerColor = if (currentBrand() == Brand.Athleta) colorResource(2131101180) else Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The Scaffold passes inner padding to content, which keeps the page clear of the toolbar
        // and the CTA section.
        Scaffold(
            modifier = modifier,
            topBar = toolBar,
            bottomBar = ctaSection,
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color.Transparent,
            content = content
        )
    }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val message = stringResource(2132018504)
    val actionLabel = stringResource(2132018505)
    // Shows the undo snackbar whenever it becomes visible and reports the outcome.
    LaunchedEffect(isVisible) {
        // When isVisible changes, the previous run is cancelled, so turning it false while a
        // snackbar is up ends showSnackbar without calling any callback.
        if (!isVisible) return@LaunchedEffect
        // showSnackbar suspends until the action is tapped (ActionPerformed) or the short duration
        // ends or it is swiped away (Dismissed).
        when (snackbarHostState.showSnackbar(message, actionLabel, duration = SnackbarDuration.Short)) {
            SnackbarResult.ActionPerformed -> onAction()
            SnackbarResult.Dismissed -> onCancel()
        }
        // Runs after either outcome. The flag must go back to false because a later true only
        // restarts the effect if the key actually changes.
        onDismiss(false)
    }
}

/**
 * Connects ProductListViewModel and FilterViewModel to the sheet. Every callback parameter
 * defaults to a no-op, and onItemClick defaults to returning false, which disables the undo path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheetDialog(
    viewModel: ProductListViewModel,
    filterViewModel: FilterViewModel,
    updatePrice: (FilterEntryModel) -> Unit = {},
    onItemClick: (HorizontalFilterTag) -> Boolean = { false },
    onPageCta: (Int?) -> Unit = {},
    onColorCta: (Boolean) -> Unit = {},
    onSizeCta: (Boolean) -> Unit = {},
    removeTag: (HorizontalFilterTag) -> Unit = {},
    removeFilter: (FilterCategory) -> Unit = {},
    onItemSelected: (FilterEntryModel) -> Unit = {},
    onKeywordChange: (FilterEntryModel, String, String) -> Unit = { _, _, _ -> },
    onItemDeselected: (FilterEntryModel) -> Unit = {},
    onQueryChange: (FilterEntryModel, String) -> Unit = { _, _ -> },
    onOptionSelected: (SortOption) -> Unit = {},
    onPriceReset: (FilterEntryModel) -> Unit = {},
    onSectionReset: (Int, Int) -> Unit = { _, _ -> },
    onFilterOptionSelected: (FilterKey, FilterCategory?) -> Unit = { _, _ -> },
    onFilterCleared: () -> Unit = {},
    onSelectedChange: (List<HorizontalFilterTag>) -> Unit = {},
    onFilterApplied: () -> Unit = {},
    onCheckboxClick: (Boolean) -> Unit = {},
    onPickUpCta: () -> Unit = {}
) {
    // Initial values make the first composition see empty lists, false and 0 before the LiveData
    // emit; selectedStore stays nullable.
    val filters by viewModel.filters.observeAsState(emptyList())
    val sortOptions by viewModel.sortOptions.observeAsState(emptyList())
    val isLoading by viewModel.isLoading.observeAsState(false)
    val selectedStore by viewModel.selectedStore.observeAsState()
    val productCount by viewModel.productCount.observeAsState(0)
    // Runs on every recomposition, passing the latest lists on with removeTag as the callback.
    filterViewModel.setFilters(filters) { removeTag(it) }
    filterViewModel.setSortOptions(sortOptions) { removeTag(it) }
    // isOpen decides whether the sheet is composed at all.
    val isOpen by filterViewModel.getLoadingState().observeAsState(false)
    val currentOption by filterViewModel.getContentState().collectAsState()
    val filterState by filterViewModel.getFilterState().collectAsState()
    val toolbarState by filterViewModel.getHeaderState().collectAsState()
    // skipPartiallyExpanded means the sheet only opens fully and hides straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Set true when a tag is removed with undo, and reset through FilterBottomSheet's onDismiss.
    var showUndoSnackbar by remember { mutableStateOf(false) }
    // Reading the delegated filterState inside derivedStateOf is tracked, so the value follows
    // each new filter state even though remember has no key.
    val hasSelectedTags by remember { derivedStateOf { filterState.tags.isNotEmpty() } }

    // A null key means the main page. Flex facets use their category name, and other keys use the
    // enum name, e.g. FilterKey.CATEGORY gives "CATEGORY".
    val optionTitle = when (currentOption.filterKey) {
        null -> stringResource(2132017619)
        FilterKey.REVIEWSCORE -> stringResource(2132017442)
        FilterKey.SORTBY -> stringResource(2132018195)
        FilterKey.FLEX_FACETS -> currentOption.categoryName
        else -> currentOption.filterKey?.name ?: ""
    }
    // Locale.ROOT keeps uppercasing independent of the device language.
    val title = format(optionTitle.uppercase(Locale.ROOT), TextStyle.TITLE)
    // Counts depend on the page. Main counts all tags, and a flex facet counts selected options in
    // its own list, giving null and then 0 via orZero if the facet is missing. Category counts
    // STYLE and CATEGORY tags, so tags keyed STYLE, CATEGORY and COLOR give 2.
    val selectedCount = when (currentOption.filterKey) {
        null -> filterState.tags.size
        FilterKey.FLEX_FACETS -> filterState.flexFacetOptions[currentOption.categoryId]?.count { it.isSelected }
        FilterKey.CATEGORY -> filterState.tags.count { it.filterKey in setOf(FilterKey.STYLE, FilterKey.CATEGORY) }
        else -> filterState.tags.count { it.filterKey == currentOption.filterKey }
    }.orZero()
    // Sort and main each have their own label, and all other pages share one.
    val toolbarAction = when (currentOption) {
        is FilterOption.SortBy -> stringResource(2132018110)
        is FilterOption.Main -> stringResource(2132017379)
        else -> stringResource(2132017378)
    }
    // Written into FilterViewModel on every composition; the toolbar shows them through
    // toolbarState, not these locals.
    filterViewModel.setHeaderTitle(title)
    filterViewModel.setResultCount(selectedCount)
    filterViewModel.setHeaderLabel(toolbarAction)

    // show() is launched in the remembered scope, so it is not cancelled when isOpen changes again
    // or the effect leaves composition.
    LaunchedEffect(isOpen) {
        scope.launch { sheetState.show() }
    }
    // The sheet exists only while isOpen is true, and onPickUpCta runs on each recomposition
    // during that time.
    if (isOpen) {
        onPickUpCta()
        FilterBottomSheet(
            toolBar = {
                FilterToolbar(
                    toolbarState.title,
                    toolbarState.count,
                    toolbarState.label,
                    currentOption is FilterOption.Main,
                    hasSelectedTags,
                    onRightClick = {
                        // The toolbar's action (while tags are picked): on the main page it clears every filter,
                        // on a page only the filter being shown.
                        when (currentOption) {
                            is FilterOption.Main -> onFilterCleared()
                            is FilterOption.Colors, is FilterOption.Size,
                            is FilterOption.ReviewScore, is FilterOption.Price,
                            is FilterOption.SortBy -> currentOption.filterKey?.let { onFilterOptionSelected(it, null) }
                            is FilterOption.Category -> onFilterOptionSelected(FilterKey.CATEGORY, null)
                            else -> onFilterOptionSelected(
                                FilterKey.FLEX_FACETS,
                                filterState.mainOptions.firstOrNull {
                                    // Finds the facet's main option by id, ignoring case; if there
                                    // is none, null is passed as the category.
                                    currentOption.categoryId.equals(it.filterId, ignoreCase = true)
                                }
                            )
                        }
                    },
                    onLeftClick = {
                        // The back icon: on the main page it hides the sheet. onFilterApplied runs only
                        // after hide() returns, because both are in one coroutine.
                        if (currentOption is FilterOption.Main) {
                            // hide() suspends until the hide animation finishes.
                            scope.launch {
                                sheetState.hide()
                                onFilterApplied()
                            }
                        } else {
                            // On a page it goes back to the main page.
                            filterViewModel.showDefaultContent()
                        }
                    }
                )
            },
            ctaSection = {
                FilterCtaButton(productCount.orZero(), currentBrand(), currentBrand() == Brand.BananaRepublic) {
                    // With zero results the button does nothing. Otherwise pagination is reset
                    // before tags are set, and products are cleared before loading, so loading
                    // starts over with the new tags.
                    if (productCount.orZero() != 0) {
                        viewModel.resetPagination()
                        viewModel.setFiltersApplied(true)
                        viewModel.setAppliedTags(filterState.tags.toMutableList())
                        // Applied entries are now in the tags set above, so the pending list is
                        // emptied.
                        viewModel.pendingFilterEntries.clear()
                        // The store filter is rewritten only after a store change, and a null id
                        // is passed when the selected store is the default one.
                        if (viewModel.isStoreChanged) {
                            viewModel.setStoreChanged(false)
                            viewModel.updateStoreFilter(
                                viewModel.isStoreToggleOn,
                                if (!viewModel.isDefaultStore) viewModel.selectedStoreId else null
                            )
                        }
                        viewModel.clearProducts()
                        viewModel.loadProducts()
                        filterViewModel.setLoading(false)
                    }
                }
            },
            sheetState = sheetState,
            isVisible = showUndoSnackbar,
            onDismiss = { showUndoSnackbar = it },
            onCancel = { filterViewModel.setPreviousTags(emptyList()) },
            onAction = {
                // Undo: put the removed tags back.
                filterViewModel.setTags(filterViewModel.getPreviousTags())
                onSelectedChange(filterViewModel.getPreviousTags())
                filterViewModel.setPreviousTags(emptyList())
            },
            onDismissRequest = onFilterApplied
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                // A page opened in the open sheet keeps the sheet's size, so Compose measures it only at the next
                // draw; a layout is asked for, so the page's rows (a lazy grid composes them when measured) show
                // also where no draw follows (the Robolectric host).
                val sheetView = LocalView.current
                // Keyed on currentOption, so a layout is requested once per page change.
                LaunchedEffect(currentOption) { sheetView.requestLayout() }
                // Picks the page from the current option, passing each page its slice of
                // filterState and one callback.
                when (currentOption) {
                    is FilterOption.Main -> MainFiltersScreen(
                        filterState.mainOptions,
                        filterState.departments,
                        filterState.tags,
                        selectedStore,
                        updatePrice,
                        { _: Int, tag: HorizontalFilterTag ->
                            val consumed = onItemClick(tag)
                            // minus removes only the first element equal to tag.
                            val remainingTags = filterState.tags - tag
                            // Undo is offered only when onItemClick consumes the click and other
                            // tags remain. Tags [A, B] with A consumed save [A, B], set [B] and
                            // show the snackbar, and undo restores [A, B]. Removing the last tag,
                            // or a click that is not consumed, goes through removeTag with no
                            // undo.
                            if (consumed && remainingTags.isNotEmpty()) {
                                filterViewModel.setPreviousTags(filterState.tags.toMutableList())
                                showUndoSnackbar = true
                                filterViewModel.setTags(remainingTags.toMutableList())
                            } else {
                                filterViewModel.removeTag(tag)
                            }
                        },
                        { onPageCta(selectedStore?.id) },
                        viewModel.storeToggleLabel,
                        viewModel.isStoreToggleOn,
                        onColorCta,
                        viewModel.secondaryToggleLabel,
                        viewModel.isSecondaryToggleOn,
                        onSizeCta,
                        removeFilter
                    )
                    is FilterOption.Category -> FilterCategoryScreen(filterState.categoryOptions, onItemSelected)
                    is FilterOption.Size -> FilterSizeScreen(filterState.sizeOptions, onKeywordChange)
                    is FilterOption.ReviewScore -> FilterReviewScoreScreen(filterState.reviewScoreOptions, onItemDeselected)
                    is FilterOption.Price -> RangeFilterContent(filterState.priceOptions, onSectionReset)
                    is FilterOption.Colors -> FilterColorScreen(filterState.colorOptions, onPriceReset)
                    is FilterOption.SortBy -> FilterSortByScreen(filterState.sortByOptions, onOptionSelected)
                    is FilterOption.FlexFacet -> {
                        // Facet options are keyed by categoryId; with no entry the page area shows
                        // only the spinner.
                        val facetName = currentOption.categoryId
                        filterState.flexFacetOptions[facetName]?.let {
                            FilterFlexFacetsScreen(it, facetName, onQueryChange)
                        }
                    }
                }
                // Drawn after the page in the same Box, so it sits on top of it.
                LoaderSpinner(isLoading)
            }
        }
    }
    // Runs on every composition and reports isOpen whether the sheet is open or not.
    onCheckboxClick(isOpen)
}

/**
 * Reads the brand from AppConfig on each call; nothing is cached.
 */
private fun currentBrand(): Brand = AppConfig.brandConfig().brand()
