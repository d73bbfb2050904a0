/*
 * Wraps a SearchDarkFragment as a three-argument function that forwards a query, a department and
 * a suggestion source to its onSearchByDepartment method.
 */
package com.valvirex.bronga.presentation.home.browse.search

import app.search.SearchSuggestionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DarkSearchByDepartmentRef(receiver: Any) : FunctionReferenceImpl(
    3,
    receiver,
    SearchDarkFragment::class.java,
    "onSearchByDepartment",
    "onSearchByDepartment(Ljava/lang/String;Ljava/lang/String;Lcom/valvirex/bronga/presentation/home/browse/search/SearchTypeAnalytic;)V",
    0
), Function3<String, String, SearchSuggestionSource, Any?> {
    /**
     * Arguments keep their order; the receiver cast happens on each call, so a wrong receiver type
     * fails here.
     */
    override fun invoke(query: String, department: String, source: SearchSuggestionSource) {
        (this.receiver as SearchDarkFragment).onSearchByDepartment(
            query,
            department,
            source
        )
    }
}
