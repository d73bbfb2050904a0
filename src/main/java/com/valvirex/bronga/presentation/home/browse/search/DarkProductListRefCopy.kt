package com.valvirex.bronga.presentation.home.browse.search

import app.search.SearchSuggestionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Same binding as DarkProductListRef: three arguments reach goToProductListFragment, and any
 * further parameter takes its default. The receiver must be a SearchDarkFragment.
 */
internal class DarkProductListRefCopy(receiver: Any?) : AdaptedFunctionReference(
    3,
    receiver,
    SearchDarkFragment::class.java,
    "goToProductListFragment",
    "goToProductListFragment(Ljava/lang/String;Ljava/lang/String;Lcom/valvirex/bronga/presentation/home/browse/search/SearchTypeAnalytic;I)V",
    0
), Function3<String, String, SearchSuggestionSource, Any?> {
    override fun invoke(p1: String, p2: String, p3: SearchSuggestionSource) {
        (this.receiver as SearchDarkFragment).goToProductListFragment(
            p1,
            p2,
            p3
        )
    }
}
