package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Bloomreach's suggestions for a typed search text, within one brand's catalog domain. */
interface BloomReachAutoSuggestService {
    @GET("api/v2/suggest/")
    fun suggest(
        @Query("q") query: String,
        @Query("brand") brand: String,
        @Query("_br_uid_2") clientId: String?,
        @Query("session_id") sessionId: String?,
    ): Call<BloomReachSearchAutoSuggestResponse>
}
