/*
 * Fetches search suggestions for typed text from the auto-suggest repository, using the fixed
 * catalog domain and the optional context params. A success is mapped into the screen model, and a
 * failure's error is passed on unchanged.
 */
package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.valvirex.bronga.domain.home.browse.search.model.BloomReachSearchAutoSuggestModel
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.home.browse.search.factory.repository.BloomReachAutoSuggestAPIRepository
import result.ApiError
import result.Failure
import result.Result
import result.Success

/** Suggestions for a typed text in the catalog [domain] (the brand's), mapped for the search screen. */
class BloomreachSearchAutoSuggestUseCase(
    private val repository: BloomReachAutoSuggestAPIRepository,
    private val mapper: BloomReachSearchAutoSuggestionsMapper,
    private val domain: String,
) {
    /**
     * The text is trimmed before the request, so "  jeans " asks for "jeans". Both branches
     * rebuild the Result because the success value changes type while the error does not.
     */
    suspend fun getSearchSuggestions(searchText: String, params: SoldeLioParams?): Result<BloomReachSearchAutoSuggestModel, ApiError> =
        when (val result = repository.getSuggestions(searchText.trim(), domain, params)) {
            is Success -> Success(mapper.map(result.value))
            is Failure -> Failure(result.error)
        }
}
