package com.valvirex.bronga.domain.home.browse.search.model.responses

/** The auto-suggest answer: the query it was asked for and its suggested searches. */
data class BloomReachSearchAutoSuggestResponse(
    val query: String? = null,
    val suggestions: List<SuggestionResponse>? = null
)
