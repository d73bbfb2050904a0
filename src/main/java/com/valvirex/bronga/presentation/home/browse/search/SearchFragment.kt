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
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment

/**
 * The search screen: a query field; submitting a query (or picking a suggestion, a department
 * search or a recent search) opens the product list of its results.
 */
open class SearchFragment : Fragment() {

    protected val args: SearchFragmentArgs by lazy { SearchFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /** The searches kept on this device (newest first), for the current brand. */
    val recentSearchViewModel: RecentSearchViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val database = BrongaDatabase.getInstance(requireContext().applicationContext)
                return RecentSearchViewModel(
                    database.recentSearchDao(),
                    AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(database, AmsEntityMapper()))),
                ) as T
            }
        }
    }

    val recentSearchAdapter = RecentSearchAdapter(
        onRecentSearchCleared = { recentSearchViewModel.deleteSearch(it) },
        onRecentSearchClick = { query, department, source -> goToProductListFragment(query, department, source) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.search_input)
        input.setOnEditorActionListener { field, actionId, event ->
            val submitted = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            val query = field.text.toString().trim()
            if (submitted && query.isNotEmpty()) {
                goToProductListFragment(query, "", SearchSuggestionSource.Natural_Search)
            }
            submitted
        }
        input.requestFocus()
        view.findViewById<RecyclerView>(R.id.recent_searches).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentSearchAdapter
        }
        recentSearchViewModel.getAllSearches().observe(viewLifecycleOwner) {
            recentSearchAdapter.updateRecentSearches(recentSearchViewModel.getSearchesForBrand())
        }
    }

    /** Opens the results of [query]; a non-empty [division] narrows them to that department. */
    fun goToProductListFragment(query: String, division: String, source: SearchSuggestionSource) {
        recentSearchViewModel.saveSearch(query, division, AppConfig.getInstance().getBrand().brandName)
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
        goToProductListFragment(query, department, source)
    }

    fun goToBarcodeScanner() {
        findNavController().navigate(R.id.scanner_container_fragment)
    }
}
