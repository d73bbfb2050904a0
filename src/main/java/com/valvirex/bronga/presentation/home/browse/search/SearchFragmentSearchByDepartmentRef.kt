/*
 * Wraps a SearchFragment as a three-argument function that forwards a query, a department and a
 * suggestion source to its onSearchByDepartment method.
 */
package com.valvirex.bronga.presentation.home.browse.search

import app.search.SearchSuggestionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchFragmentSearchByDepartmentRef(receiver: Any) : FunctionReferenceImpl(
    3,
    receiver,
    SearchFragment::class.java,
    "onSearchByDepartment",
    "onSearchByDepartment(Ljava/lang/String;Ljava/lang/String;Lcom/valvirex/bronga/presentation/home/browse/search/SearchTypeAnalytic;)V",
    0
), Function3<String, String, SearchSuggestionSource, Any?> {
    /**
     * Arguments keep their order; the receiver cast happens on each call.
     */
    override fun invoke(query: String, department: String, source: SearchSuggestionSource) {
        (this.receiver as SearchFragment).onSearchByDepartment(
            query,
            department,
            source
        )
    }
}
