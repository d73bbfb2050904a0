/*
 * A Retrofit suspend call for the points statement; the caller gives all headers on each call, and
 * a non-2xx answer throws HttpException.
 */
package com.valvirex.bronga.framework.profile.wallet.points

import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface TrackPointsApi {
    @GET("ux/mobile/v1/loyalty/points-statement")
    suspend fun getPointsStatement(@HeaderMap headers: Map<String, String>): TrackPointsResponse
}
