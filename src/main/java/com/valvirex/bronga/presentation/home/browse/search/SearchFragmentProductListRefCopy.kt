package com.valvirex.bronga.presentation.home.browse.search

import app.search.SearchSuggestionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Same binding as SearchFragmentProductListRef: three arguments reach goToProductListFragment, and
 * any further parameter takes its default. The receiver must be a SearchFragment.
 */
internal class SearchFragmentProductListRefCopy(receiver: Any?) : AdaptedFunctionReference(
    3,
    receiver,
    SearchFragment::class.java,
    "goToProductListFragment",
    "goToProductListFragment(Ljava/lang/String;Ljava/lang/String;Lcom/valvirex/bronga/presentation/home/browse/search/SearchTypeAnalytic;I)V",
    0
), Function3<String, String, SearchSuggestionSource, Any?> {
    override fun invoke(p1: String, p2: String, p3: SearchSuggestionSource) {
        (this.receiver as SearchFragment).goToProductListFragment(
            p1,
            p2,
            p3
        )
    }
}
