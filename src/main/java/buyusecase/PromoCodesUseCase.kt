package buyusecase

import cart.CartAdjustmentDataSource
import cartusecase.CartResponseMapper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import kotlinx.coroutines.flow.Flow
import promocodes.promoCodeCall
import result.ApiError
import result.Result

/** Applies and removes the bag's promo codes with the session's headers; answers the bag afterwards. */
class PromoCodesUseCase(
    private val cartAdjustmentDataSource: CartAdjustmentDataSource,
    private val sessionHeaders: () -> Map<String, String>,
    /** The bag's lines saved for later, kept in the answers (the bag endpoints do not list them). */
    private val savedItems: () -> List<CartItem> = { emptyList() },
) {
    fun addPromoCode(code: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartAdjustmentDataSource.promoCodeCall(true, code.trim().uppercase(), sessionHeaders) { CartResponseMapper.map(it, savedItems()) }

    fun removePromoCode(code: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartAdjustmentDataSource.promoCodeCall(false, code.trim(), sessionHeaders) { CartResponseMapper.map(it, savedItems()) }
}
