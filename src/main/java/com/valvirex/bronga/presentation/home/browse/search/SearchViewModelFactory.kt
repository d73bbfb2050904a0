/*
 * Builds the RecentSearchViewModel for SearchFragment, drawing both of its inputs from the
 * fragment's database provider. The recent-search DAO goes in directly, and the key-value use case
 * sits on a DatabaseRepository over a LocalCache built on that same database.
 */
package com.valvirex.bronga.presentation.home.browse.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import amscontent.AmsKeyValueLocalContentUseCase
import ams.AmsEntityMapper
import app.search.RecentSearchViewModel
import cache.LocalCache
import repository.DatabaseRepository

class SearchViewModelFactory(private val fragment: SearchFragment) :
    ViewModelProvider.Factory {


    /**
     * modelClass is never checked, so this factory always returns a RecentSearchViewModel.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // databaseProvider() is called twice, once for the DAO and once for the cache, so both
        // read from what it returns.
        return RecentSearchViewModel(
            recentSearchDao = fragment.databaseProvider().recentSearchDao(),
            amsKeyValueLocalContentUseCase = AmsKeyValueLocalContentUseCase(
                dataRepository = DatabaseRepository(
                    localCache = LocalCache(
                        database = fragment.databaseProvider(),
                        mapper = AmsEntityMapper()
                    )
                )
            ),
        ) as U
    }
}
