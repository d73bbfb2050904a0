package app.bag

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import result.ApiError
import result.Result

/**
 * Suspend-style contract for fetching MY BAG card promo data with the given request headers.
 */
interface MyBagCardPromoService {
    /**
     * Failures are reported as an ApiError inside the returned Result.
     */
    suspend fun fetchCardPromo(
        headers: Map<String, Any>
    ): Result<MyBagModel.MyBagCardPromo, ApiError>
}
