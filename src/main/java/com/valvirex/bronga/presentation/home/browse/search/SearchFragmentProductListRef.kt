/*
 * Wraps a SearchFragment as a three-argument function that passes a query, a division and a
 * suggestion source to its goToProductListFragment method.
 */
package com.valvirex.bronga.presentation.home.browse.search

import app.search.SearchSuggestionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

internal class SearchFragmentProductListRef(receiver: Any?) : AdaptedFunctionReference(
    3,
    receiver,
    SearchFragment::class.java,
    "goToProductListFragment",
    "goToProductListFragment(Ljava/lang/String;Ljava/lang/String;Lcom/valvirex/bronga/presentation/home/browse/search/SearchTypeAnalytic;I)V",
    0
), Function3<String, String, SearchSuggestionSource, Any?> {
    /**
     * Arguments pass through unchanged; because the receiver is nullable and cast on each call, a
     * null or non-fragment receiver fails only at this point.
     */
    override fun invoke(query: String, division: String, source: SearchSuggestionSource) {
        (this.receiver as SearchFragment).goToProductListFragment(
            query,
            division,
            source
        )
    }
}
