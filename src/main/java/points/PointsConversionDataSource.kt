package points

import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import result.ApiError
import result.Result

/** The reward-point amounts a customer can convert, each with its money value. */
interface PointsConversionDataSource {
    fun getPointsConversion(headers: Map<String, String>): Result<List<PointsConversionItem>, ApiError>
}
