package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/** Asks [service] for the suggestions of a query; the personalisation ids go along when there are any. */
class BloomReachAutoSuggestDataSourceImpl(private val service: BloomReachAutoSuggestService) : RemoteDataSource() {

    fun getSuggestions(query: String, brand: String, params: SoldeLioParams?): Result<BloomReachSearchAutoSuggestResponse, ApiError> =
        makeCall(service.suggest(query, brand, params?.clientId, params?.sessionId))
}
