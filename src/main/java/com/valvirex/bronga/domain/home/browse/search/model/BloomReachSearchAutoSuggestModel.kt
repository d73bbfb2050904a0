package com.valvirex.bronga.domain.home.browse.search.model

import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse

/** Suggestions for a typed search text, ready for the search screen (never null). */
data class BloomReachSearchAutoSuggestModel(
    val suggestions: List<SuggestionResponse> = emptyList()
)
