/*
 * Builds the auto-suggest view model for SearchFragment from the fragment's Retrofit provider,
 * search config and account use case. The Retrofit service feeds the data source, the data source
 * feeds the repository, and the repository, a new mapper and the configured domain form the use
 * case. That use case and the account use case go into the view model.
 */
package com.valvirex.bronga.presentation.home.browse.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.SearchAutoSuggestViewModel
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachAutoSuggestDataSourceImpl
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachAutoSuggestRepositoryImpl
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachAutoSuggestService
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachSearchAutoSuggestionsMapper
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomreachSearchAutoSuggestUseCase

class SearchFragmentAutoSuggestViewModelFactory(
    private val fragment: SearchFragment
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: any request yields a SearchAutoSuggestViewModel through an unchecked
     * cast, so the factory must only be asked for that type.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The service and every object built from it are created anew on each call.
        val service =
            fragment.retrofitProvider().bloomReachRetrofit().create(BloomReachAutoSuggestService::class.java)
        val localContent = BloomReachAutoSuggestDataSourceImpl(service)
        val remoteContent = BloomReachAutoSuggestRepositoryImpl(localContent)
        val mapper = BloomReachSearchAutoSuggestionsMapper()
        // The domain is taken from the search config at the moment the view model is created.
        val domain = fragment.searchConfig().domain()
        val bloomReachSearchAutoSuggestUseCase = BloomreachSearchAutoSuggestUseCase(
            repository = remoteContent,
            mapper = mapper,
            domain = domain
        )
        return SearchAutoSuggestViewModel(
            bloomreachSearchAutoSuggestUseCase = bloomReachSearchAutoSuggestUseCase,
            accountUseCase = fragment.accountUseCase()
        ) as U
    }
}
