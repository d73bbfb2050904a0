package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.valvirex.bronga.domain.home.browse.search.model.BloomReachSearchAutoSuggestModel
import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse

/** Keeps the suggestions that have a text to show, in the served order. */
class BloomReachSearchAutoSuggestionsMapper {
    fun map(response: BloomReachSearchAutoSuggestResponse): BloomReachSearchAutoSuggestModel =
        BloomReachSearchAutoSuggestModel(response.suggestions.orEmpty().filter { !it.displayQuery.isNullOrBlank() })
}
