/*
 * Declares where the points summary comes from, delivered as a flow of results.
 */
package com.valvirex.bronga.domain.home.profile.wallet.points

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface TrackPointsRepository {
    /**
     * The caller supplies the request headers for each call.
     */
    fun getPointsSummary(headers: Map<String, String>): Flow<Result<TrackPointsResponse, ApiError>>
}
