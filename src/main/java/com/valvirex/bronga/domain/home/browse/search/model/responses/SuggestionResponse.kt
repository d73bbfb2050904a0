package com.valvirex.bronga.domain.home.browse.search.model.responses

/**
 * One auto-suggest row: the query to run, the text to show, and the departments it can be
 * narrowed to (shown as chips when there are two or more).
 */
data class SuggestionResponse(
    val query: String? = null,
    val displayQuery: String? = null,
    val filters: List<SuggestionFilter>? = null
)

/** A department a suggestion can be searched in: the filter key ("department") and its value ("Women"). */
data class SuggestionFilter(
    val key: String? = null,
    val value: String? = null
)
