package conversion

import com.valvirex.bronga.domain.home.shared.rewards.PointsConversionRepository
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.ApiError
import result.Result
import result.map

/**
 * The conversion choices a shopper can take: the service's tiers that need no more than the
 * [convert] call's available points and pay no more than its amount.
 */
class PointsConversionUseCase(
    private val repository: PointsConversionRepository,
    private val headers: () -> Map<String, String>,
) {
    fun convert(availablePoints: Int, maxAmount: Double): Flow<Result<ConversionListItems, ApiError>> =
        repository.getPointsConversion(headers()).map { result ->
            result.map { items -> ConversionListItems(items.filter { it.points <= availablePoints && it.amount <= maxAmount }) }
        }
}
