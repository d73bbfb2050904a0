/*
 * Hands the points-conversion call to the inherited makeCallWithTransformation helper, together
 * with a transform that reshapes the returned list.
 */
package rewards

import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.framework.shared.RemoteDataSource
import points.PointsConversionDataSource
import result.ApiError
import result.Result

/** Drops non-positive tiers and orders the rest by points. */
class PointsConversionDataSourceImpl(private val api: PointsConversionApi) : RemoteDataSource(), PointsConversionDataSource {
    /**
     * sortedBy is stable, so tiers with equal points keep the order the server sent them in.
     */
    override fun getPointsConversion(headers: Map<String, String>): Result<List<PointsConversionItem>, ApiError> =
        makeCallWithTransformation(api.getPointsConversion(headers)) { items ->
            items.filter { it.points > 0 && it.amount > 0 }.sortedBy { it.points }
        }
}
