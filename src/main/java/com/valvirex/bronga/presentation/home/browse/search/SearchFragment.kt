/*
 * Runs the search screen. Text of two or more characters asks the auto-suggest view model for
 * suggestions. A submitted query or a trending chip ends in goToProductListFragment, which saves
 * the search for the brand and then navigates to the product list. The adapters' click callbacks
 * come from open ref methods that are read while the fragment is constructed, so a subclass swaps
 * them by overriding those methods. Recent searches, trending terms and suggestions reach their
 * lists through LiveData observed on the view lifecycle. The scan button passes through the camera
 * permission before the scanner opens.
 */
package com.valvirex.bronga.presentation.home.browse.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ams.AmsEntityMapper
import amscontent.AmsKeyValueLocalContentUseCase
import app.search.RecentSearchViewModel
import app.ui.widget.AppConfig
import cache.LocalCache
import com.valvirex.bronga.framework.room.BrongaDatabase
import repository.DatabaseRepository
import search.recent.RecentSearchAdapter
import androidx.navigation.fragment.findNavController
import app.search.SearchFragmentArgs
import app.search.SearchSuggestionSource
import com.valvirex.bronga.R
import account.AccountUseCase
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.search.SearchAutoSuggestViewModel
import app.search.ShopAnalyticsTracker
import app.core.AppDependencies
import brand2.Brand
import com.valvirex.bronga.framework.home.browse.search.RecentSearch
import retrofit2.Retrofit
import search.recent.SuggestionAdapter
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.DepartmentsFragment
import app.home.featured2.DepartmentsViewModel
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The search screen: a query field; submitting a query (or picking a suggestion, a department
 * search or a recent search) opens the product list of its results.
 */
open class SearchFragment(
    private val retrofit: () -> Retrofit = { AppLocator.getAppContainer2().retrofit() },
) : Fragment() {

    // Lazy, so the arguments are read on first use rather than at construction, before any are
    // attached.
    protected val args: SearchFragmentArgs by lazy { SearchFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /** The searches kept on this device (newest first), for the current brand. */
    val recentSearchViewModel: RecentSearchViewModel by viewModels { SearchViewModelFactory(this) }

    /** Suggestions for the typed text (Bloomreach), shown under the field while typing. */
    val autoSuggestViewModel: SearchAutoSuggestViewModel by viewModels { autoSuggestFactory() }

    /** The departments' answer carries the catalog's trending search terms. */
    private val departmentsViewModel: DepartmentsViewModel by activityViewModels { DepartmentsFragment.viewModelFactory(this, retrofit) }

    // Called only when autoSuggestViewModel is first accessed; a subclass returns its own factory
    // here.
    protected open fun autoSuggestFactory(): ViewModelProvider.Factory = SearchFragmentAutoSuggestViewModelFactory(this)

    // Built during construction, so the open ref methods it calls run before a subclass's own
    // initializers; an override must not read subclass state.
    val recentSearchAdapter = RecentSearchAdapter(
        onRecentSearchCleared = recentSearchClearedRef(),
        onRecentSearchClick = productListRef(),
    )

    // Its callbacks are fixed here once, at construction; changing what a ref method returns later
    // does not reach this adapter.
    val suggestionAdapter = SuggestionAdapter(
        onSearchByDepartment = searchByDepartmentRef(),
        onSearchSuggestedClick = suggestedProductListRef(),
        isAutoSuggestionDepartment = true,
    )

    // The screen's callbacks; the dark look's screen binds its own.
    protected open fun recentSearchClearedRef(): (RecentSearch) -> Unit = SearchFragmentRecentSearchClearedRef(this).let { ref -> { ref(it) } }
    // Serves recent-search taps; suggestedProductListRef builds a separate instance of the same
    // ref for suggestion taps.
    protected open fun productListRef(): (String, String, SearchSuggestionSource) -> Unit = SearchFragmentProductListRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    protected open fun suggestedProductListRef(): (String, String, SearchSuggestionSource) -> Unit = SearchFragmentProductListRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    protected open fun searchByDepartmentRef(): (String, String, SearchSuggestionSource) -> Unit = SearchFragmentSearchByDepartmentRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    // Unlike the adapter refs, this and rationaleDialogRef are called anew on each scan tap or
    // grant, so each call builds a fresh ref.
    protected open fun barcodeScannerRef(): () -> Unit = SearchFragmentBarcodeScannerRef(this).let { ref -> { ref() } }
    protected open fun rationaleDialogRef(): () -> Unit = SearchFragmentRationaleDialogRef(recentSearchViewModel).let { ref -> { ref() } }

    /** Asks for the camera, then opens the scanner once it is granted. */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) barcodeScannerRef()()
    }

    /** The app's database: recent searches and the stored AMS content. */
    fun databaseProvider(): BrongaDatabase = BrongaDatabase.getInstance(requireContext().applicationContext)

    /** The API clients of the search screen. */
    fun retrofitProvider(): SearchRetrofits = SearchRetrofits(retrofit)

    /** The catalog searched: the current brand's. */
    fun searchConfig(): SearchConfig = SearchConfig(AppConfig.getInstance().getBrand())

    fun accountUseCase(): AccountUseCase = HomeUseCaseProvider.accountUseCase

    // Holds the supplier and not a client, so each bloomReachRetrofit call invokes the supplier
    // again.
    class SearchRetrofits(private val retrofit: () -> Retrofit) {
        fun bloomReachRetrofit(): Retrofit = retrofit()
    }

    // A new config is made on each searchConfig call, so the domain follows the brand current at
    // that moment.
    class SearchConfig(private val brand: Brand) {
        fun domain(): String = brand.code
    }

    // Lazy, so the analytics service is fetched on the first tracking call.
    private val shopAnalytics by lazy { ShopAnalyticsTracker(AppDependencies.provideAnalyticsService()) }

    // Only deletes; the list refreshes through the getAllSearches observer set up in
    // onViewCreated.
    fun onRecentSearchCleared(search: RecentSearch) {
        recentSearchViewModel.deleteSearch(search)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.search_input)
        // Takes both the keyboard's search action and a hardware Enter key-down; returning
        // submitted consumes only those events, so other actions keep their default handling.
        input.setOnEditorActionListener { field, actionId, event ->
            val submitted = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            val query = field.text.toString().trim()
            // A blank query, e.g. three spaces trimmed to empty, is still consumed but opens
            // nothing.
            if (submitted && query.isNotEmpty()) {
                // The empty division means no department filter; goToProductListFragment turns it
                // into a null argument.
                goToProductListFragment(query, "", SearchSuggestionSource.Natural_Search)
            }
            submitted
        }
        input.requestFocus()
        // Only on a fresh start, so a rotation or restore does not count as another opening of
        // search.
        if (savedInstanceState == null) shopAnalytics.trackSearchOpened()
        // Runs after every edit; onQueryChanged decides whether to fetch or clear.
        input.doAfterTextChanged { text -> onQueryChanged(text?.toString().orEmpty()) }
        view.findViewById<RecyclerView>(R.id.search_suggestions).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = suggestionAdapter
        }
        view.findViewById<View>(R.id.scan_button).setOnClickListener { onScanClicked() }
        recentSearchViewModel.getRationaleRequested().observe(viewLifecycleOwner) { showCameraRationale() }
        autoSuggestViewModel.suggestions.observe(viewLifecycleOwner) {
            // Pairs the results with the field's text as they arrive, which may already be newer
            // than the query they answer.
            suggestionAdapter.updateSuggestions(input.text.toString().trim(), it)
            // Redraws every row after each update.
            suggestionAdapter.notifyDataSetChanged()
        }
        view.findViewById<RecyclerView>(R.id.recent_searches).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentSearchAdapter
        }
        val trending = view.findViewById<ChipGroup>(R.id.trending_searches)
        departmentsViewModel.topSearchTerms.observe(viewLifecycleOwner) { terms ->
            trending.removeAllViews()
            // The chips are rebuilt from scratch on each emission after removeAllViews, so an
            // update leaves no stale terms behind.
            terms.forEach { term ->
                trending.addView(Chip(requireContext()).apply {
                    text = term
                    // A trending tap searches the whole term with no department, tagged as a
                    // trending search.
                    setOnClickListener { goToProductListFragment(term, "", SearchSuggestionSource.Trending_Search) }
                })
            }
            // The heading hides on an empty list, so no title sits over an empty group.
            view.findViewById<View>(R.id.trending_title).visibility = if (terms.isEmpty()) View.GONE else View.VISIBLE
        }
        // The observed value itself is unused: each change to the stored searches triggers a fresh
        // brand-filtered read from the view model.
        recentSearchViewModel.getAllSearches().observe(viewLifecycleOwner) {
            recentSearchAdapter.updateRecentSearches(recentSearchViewModel.getSearchesForBrand())
        }
    }

    /** The scanner needs the camera: opened at once when allowed, after the reason when the user said no before. */
    private fun onScanClicked() {
        // Order matters: a granted permission opens the scanner at once, a prior refusal leads to
        // the rationale ref, otherwise the system prompt asks and cameraPermission opens the
        // scanner on a grant.
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> barcodeScannerRef()()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> rationaleDialogRef()()
            else -> cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    // OK asks again through cameraPermission; cancel only closes the dialog and leaves the scanner
    // unopened.
    private fun showCameraRationale() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.camera_permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> cameraPermission.launch(Manifest.permission.CAMERA) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Two or more typed characters ask for suggestions; fewer clear them. */
    private fun onQueryChanged(text: String) {
        // Trimmed first, so " a " counts as one character and gets no suggestions.
        val query = text.trim()
        // Tracked on every edit that leaves the field empty, not just the first.
        if (query.isEmpty()) shopAnalytics.trackSearchCleared()
        // Example: "sh" asks for suggestions, "s" clears them; the two null arguments are passed
        // as they stand.
        if (query.length >= 2) {
            autoSuggestViewModel.searchSuggestions(query, null, null)
        } else {
            // An empty list through the same adapter update removes old suggestions once the text
            // drops below two characters.
            suggestionAdapter.updateSuggestions(query, emptyList())
            suggestionAdapter.notifyDataSetChanged()
        }
    }

    /** Opens the results of [query]; a non-empty [division] narrows them to that department. */
    fun goToProductListFragment(query: String, division: String, source: SearchSuggestionSource) {
        // Each search opened through this method is saved first, under the current brand's name.
        recentSearchViewModel.saveSearch(query, division, AppConfig.getInstance().getBrand().brandName)
        // An empty division becomes a null department: ("boots", "") opens unfiltered results,
        // ("boots", "women") narrows them; the source value records where the search began.
        findNavController().navigate(
            R.id.action_search_dest_to_product_list_dest,
            bundleOf(
                ProductListFragment.ARG_KEYWORD to query,
                ProductListFragment.ARG_DEPARTMENT to division.ifEmpty { null },
                ProductListFragment.ARG_IS_FROM_SEARCH to true,
                ProductListFragment.ARG_SEARCH_SOURCE to source.value,
            )
        )
    }

    /** A search for [query] within [department]. */
    fun onSearchByDepartment(query: String, department: String, source: SearchSuggestionSource) {
        // Takes the same path as any other search, so department searches are saved and navigated
        // the same way.
        goToProductListFragment(query, department, source)
    }

    // Goes straight to the scanner destination; it does no camera check itself, since
    // onScanClicked and the permission callback do that first.
    fun goToBarcodeScanner() {
        findNavController().navigate(R.id.scanner_container_fragment)
    }
}
