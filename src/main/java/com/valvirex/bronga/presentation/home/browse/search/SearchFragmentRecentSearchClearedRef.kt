/*
 * Wraps a SearchFragment as a one-argument function that hands a RecentSearch to its
 * onRecentSearchCleared method.
 */
package com.valvirex.bronga.presentation.home.browse.search

import com.valvirex.bronga.framework.home.browse.search.RecentSearch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchFragmentRecentSearchClearedRef(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SearchFragment::class.java,
    "onRecentSearchCleared",
    "onRecentSearchCleared(Lcom/valvirex/bronga/framework/home/browse/search/RecentSearch;)V",
    0
), Function1<RecentSearch, Any?> {
    /**
     * The RecentSearch is forwarded unchanged; a receiver of another type fails here.
     */
    override fun invoke(search: RecentSearch) {
        (this.receiver as SearchFragment).onRecentSearchCleared(search)
    }
}
