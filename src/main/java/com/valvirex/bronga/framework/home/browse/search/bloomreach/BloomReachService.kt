package com.valvirex.bronga.framework.home.browse.search.bloomreach

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The Bloomreach product search: a query map of search values, with rows and start choosing the page. */
interface BloomReachService {
    @GET("api/v1/core/")
    fun search(
        @QueryMap queryParameters: Map<String, String>,
        @Query("rows") rows: Int,
        @Query("start") start: Int,
    ): Call<BloomReachResponse>
}
