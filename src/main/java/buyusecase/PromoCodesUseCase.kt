package buyusecase

import cart.CartAdjustmentDataSource
import cartusecase.CartResponseMapper
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import result.map

/** Applies and removes the bag's promo codes with the session's headers; answers the bag afterwards. */
class PromoCodesUseCase(
    private val cartAdjustmentDataSource: CartAdjustmentDataSource,
    private val sessionHeaders: () -> Map<String, String>,
) {
    fun addPromoCode(code: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { cartAdjustmentDataSource.applyPromoCode(code.trim().uppercase(), it) }

    fun removePromoCode(code: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { cartAdjustmentDataSource.removePromoCode(code.trim(), it) }

    private fun cartCall(call: (Map<String, String>) -> Result<CheckoutResponse, ApiError>) =
        flow { emit(call(sessionHeaders()).map { CartResponseMapper.map(it) }) }.flowOn(Dispatchers.IO)
}
