/*
 * Wraps the data source's points-conversion call in a cold Flow that emits one Result each time it
 * is collected.
 */
package rewards

import com.valvirex.bronga.domain.home.shared.rewards.PointsConversionRepository
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import points.PointsConversionDataSource
import result.ApiError
import result.Result

class PointsConversionRepositoryImpl(
    private val pointsConversionDataSource: PointsConversionDataSource
) : PointsConversionRepository {
    override fun getPointsConversion(headers: Map<String, String>): Flow<Result<List<PointsConversionItem>, ApiError>> = flow {
        // No flowOn is applied, so the call runs in the collector's context, and every collection
        // repeats it.
        emit(pointsConversionDataSource.getPointsConversion(headers))
    }
}
