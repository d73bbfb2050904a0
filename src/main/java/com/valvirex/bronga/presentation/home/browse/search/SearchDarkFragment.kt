/*
 * Gives the search screen the dark look's suggestion factory and callbacks: each override wraps a
 * ref built on this fragment in a plain function. SearchFragment's adapters read these methods
 * while the fragment is being constructed, so the overrides run before this class's own setup and
 * read only the fragment itself.
 */
package com.valvirex.bronga.presentation.home.browse.search

import androidx.lifecycle.ViewModelProvider
import app.search.SearchSuggestionSource
import com.valvirex.bronga.framework.home.browse.search.RecentSearch

/** The search screen of the brands with the dark look; it searches as [SearchFragment] does, through its own bindings. */
class SearchDarkFragment : SearchFragment() {
    /**
     * Only read when autoSuggestViewModel is first used, so the dark factory builds that view
     * model.
     */
    override fun autoSuggestFactory(): ViewModelProvider.Factory = DarkAutoSuggestViewModelFactory(this)
    override fun recentSearchClearedRef(): (RecentSearch) -> Unit = DarkRecentSearchClearedRef(this).let { ref -> { ref(it) } }
    override fun productListRef(): (String, String, SearchSuggestionSource) -> Unit = DarkProductListRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    override fun suggestedProductListRef(): (String, String, SearchSuggestionSource) -> Unit = DarkProductListRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    override fun searchByDepartmentRef(): (String, String, SearchSuggestionSource) -> Unit = DarkSearchByDepartmentRef(this).let { ref -> { q, d, s -> ref(q, d, s) } }
    override fun barcodeScannerRef(): () -> Unit = DarkBarcodeScannerRef(this).let { ref -> { ref() } }
    /**
     * Builds the same rationale ref as the base screen, over the recent-search view model; it is
     * made anew on each scan tap after a refusal.
     */
    override fun rationaleDialogRef(): () -> Unit = SearchFragmentRationaleDialogRef(recentSearchViewModel).let { ref -> { ref() } }
}
