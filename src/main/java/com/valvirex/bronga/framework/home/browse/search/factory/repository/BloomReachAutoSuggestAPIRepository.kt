package com.valvirex.bronga.framework.home.browse.search.factory.repository

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Suggestion lookups return a Result, so callers handle failures through ApiError rather than
 * catching exceptions.
 */
interface BloomReachAutoSuggestAPIRepository {
    /**
     * soldeLioParams is nullable and has no default, so callers must pass null explicitly
     * when they have none.
     */
    suspend fun getSuggestions(
        query: String,
        brand: String,
        soldeLioParams: SoldeLioParams?,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<BloomReachSearchAutoSuggestResponse, ApiError>
}
