/*
 * Implements BloomReachAutoSuggestAPIRepository by running the data source's suggestion lookup on
 * a dispatcher the caller chooses. The result, success or ApiError, is passed back unchanged.
 */
package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.home.browse.search.factory.repository.BloomReachAutoSuggestAPIRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result

/** The suggestion lookups of [dataSource], run on the given dispatcher. */
class BloomReachAutoSuggestRepositoryImpl(
    private val dataSource: BloomReachAutoSuggestDataSourceImpl,
) : BloomReachAutoSuggestAPIRepository {

    /**
     * The data source call is a plain, non-suspending function, so it runs wholly on the given
     * dispatcher. Null params send no client or session id.
     */
    override suspend fun getSuggestions(
        query: String,
        brand: String,
        soldeLioParams: SoldeLioParams?,
        dispatcher: CoroutineDispatcher,
    ): Result<BloomReachSearchAutoSuggestResponse, ApiError> =
        withContext(dispatcher) { dataSource.getSuggestions(query, brand, soldeLioParams) }
}
