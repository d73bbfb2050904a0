package com.valvirex.bronga.domain.home.profile.wallet.points

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result2

interface TrackPointsRepository {
    /**
     * Callers supply request headers; TrackPointsUseCase always passes an empty map.
     */
    fun getPointsSummary(headers: Map<String, String>): Flow<Result2<TrackPointsResponse, ApiError>>
}
