package promocodes

import cart.CartAdjustmentDataSource
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import result.map

/** Applies ([apply]) or removes [code] with the [headers] of the moment; the answered bag is read by [map]. */
fun <T> CartAdjustmentDataSource.promoCodeCall(
    apply: Boolean, code: String, headers: () -> Map<String, String>, map: (CheckoutResponse) -> T,
): Flow<Result<T, ApiError>> = flow {
    emit((if (apply) applyPromoCode(code, headers()) else removePromoCode(code, headers())).map(map))
}.flowOn(Dispatchers.IO)

/**
 * Promo codes on the checkout: each call answers the checkout with its new totals. The shopper's
 * personalization id goes with each request beside the session headers.
 */
class PromoCodesUseCase(
    private val dataSource: CartAdjustmentDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {
    fun applyCode(code: String, personalizationId: String): Flow<Result<Checkout, ApiError>> =
        dataSource.promoCodeCall(true, code, { headers(personalizationId) }, checkoutDataMapper::map)

    fun removeCode(code: String, personalizationId: String): Flow<Result<Checkout, ApiError>> =
        dataSource.promoCodeCall(false, code, { headers(personalizationId) }, checkoutDataMapper::map)

    private fun headers(personalizationId: String) = sessionHeaders() + (PERSONALIZATION_HEADER to personalizationId)

    private companion object {
        const val PERSONALIZATION_HEADER = "X-Personalization-Id"
    }
}
