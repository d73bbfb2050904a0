/*
 * Wraps the repository's points summary flow. It passes the flow through ResultMapper, runs the
 * upstream work on an injected dispatcher and drops repeated results.
 */
package com.valvirex.bronga.domain.home.profile.wallet.points

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import common.mapping.ResultMapper
import result.ApiError
import result.Result

class TrackPointsUseCase(
    private val repository: TrackPointsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Always sends a new, empty header map. flowOn moves the repository and mapping work onto the
     * dispatcher, which is IO by default, and distinctUntilChanged drops consecutive equal
     * results.
     */
    fun getPointsSummary(): Flow<Result<TrackPointsResponse, ApiError>> =
        ResultMapper.map(repository.getPointsSummary(headers = HashMap()))
            .flowOn(context = dispatcher)
            .distinctUntilChanged()
}
