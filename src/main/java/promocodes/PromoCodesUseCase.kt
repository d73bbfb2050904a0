package promocodes

import cart.CartAdjustmentDataSource
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import result.map

/**
 * Promo codes on the checkout: each call answers the checkout with its new totals. The shopper's
 * personalization id goes with each request beside the session headers.
 */
class PromoCodesUseCase(
    private val dataSource: CartAdjustmentDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {
    fun applyCode(code: String, personalizationId: String): Flow<Result<Checkout, ApiError>> = flow {
        emit(dataSource.applyPromoCode(code, headers(personalizationId)).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    fun removeCode(code: String, personalizationId: String): Flow<Result<Checkout, ApiError>> = flow {
        emit(dataSource.removePromoCode(code, headers(personalizationId)).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    private fun headers(personalizationId: String) = sessionHeaders() + (PERSONALIZATION_HEADER to personalizationId)

    private companion object {
        const val PERSONALIZATION_HEADER = "X-Personalization-Id"
    }
}
