package com.valvirex.bronga.framework.home.browse.search

import androidx.lifecycle.LiveData

/**
 * Recent searches in BrongaDatabase. getAllSearches lists the most recent first and follows
 * every change to the table.
 */
interface RecentSearchDao {
    fun getAllSearches(): LiveData<List<RecentSearch>>

    suspend fun insertSearch(search: RecentSearch)

    suspend fun updatePosition(position: Int, searchText: String)

    suspend fun deleteBySearchStr(searchText: String)

    suspend fun deleteOldest()

    suspend fun deleteAll()
}
