package com.valvirex.bronga.domain.home.shared.rewards

import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface PointsConversionRepository {
    /** The rewards points the shopper may convert, and what each converts to. */
    fun getPointsConversion(headers: Map<String, String>): Flow<Result<List<PointsConversionItem>, ApiError>>
}
