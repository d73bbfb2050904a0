/*
 * Reads the checkout with the current session headers and maps the Result with CheckoutDataMapper
 * into the domain Checkout.
 */
package checkoutusecase

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import result.map

/** The checkout of the session's bag, read from the server on each call. */
class GetCheckoutUseCase(
    private val checkoutDataSource: CheckoutDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {
    /**
     * The flow is cold: each collection makes one request on Dispatchers.IO, calls sessionHeaders
     * at that moment, and emits a single Result.
     */
    fun getCheckout(): Flow<Result<Checkout, ApiError>> = flow {
        emit(checkoutDataSource.getCheckout(sessionHeaders()).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)
}
