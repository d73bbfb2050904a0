package com.valvirex.bronga.framework.profile.wallet.points

import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsRepository
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import result.Success

/** Reads the points statement on every collection; a failed call ends the flow with its error. */
class TrackPointsRepositoryImpl(private val api: TrackPointsApi) : TrackPointsRepository {
    override fun getPointsSummary(headers: Map<String, String>): Flow<Result<TrackPointsResponse, ApiError>> = flow {
        emit(Success(api.getPointsStatement(headers)))
    }
}
