/*
 * Supplies a RecentSearchViewModel whatever class is requested, building its dependencies from the
 * fragment's database provider at the moment create runs.
 */
package com.valvirex.bronga.presentation.home.browse.shop

import amscontent.AmsKeyValueLocalContentUseCase
import cache.LocalCache
import ams.AmsEntityMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.RecentSearchViewModel
import repository.DatabaseRepository

class ViewModelFactory(val fragment: ExposedSearchFragment): ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // databaseProvider() is called twice, once for recentSearchDao and once under LocalCache,
        // and the result is cast to U without checking modelClass.
        return RecentSearchViewModel(fragment.databaseProvider().recentSearchDao(), AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(fragment.databaseProvider(), AmsEntityMapper())))) as U
    }    
}
