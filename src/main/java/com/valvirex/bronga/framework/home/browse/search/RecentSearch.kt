package com.valvirex.bronga.framework.home.browse.search

/**
 * One typed search. position orders the rows: the highest is the most recent, and each row has
 * its own position.
 */
data class RecentSearch(
    val position: Int,
    val searchText: String,
    val department: String,
    val brand: String
)
