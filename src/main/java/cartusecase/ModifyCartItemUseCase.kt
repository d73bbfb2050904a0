package cartusecase

import cart.AddToCartDataSource
import cart.GetCartDataSource
import cart.RewardPointsCartDataSource
import cart.UpdateCartItemDataSource
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.shared.buy.model.AddToCartBody
import com.valvirex.bronga.domain.home.shared.buy.model.PointsCartBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.Success
import java.util.concurrent.ConcurrentHashMap

/**
 * Changes to the bag's lines. Every call sends the session's headers and answers the bag as the
 * server holds it afterwards. Lines saved for later leave the bag on the server and are kept here,
 * for this instance's life, as the bag's saved items. The order type is the shopper's choice of
 * fulfilment; the bag endpoints take no order type, so it only travels with the request.
 */
class ModifyCartItemUseCase(
    private val getCartDataSource: GetCartDataSource,
    private val updateCartItemDataSource: UpdateCartItemDataSource,
    private val rewardPointsCartDataSource: RewardPointsCartDataSource,
    private val addToCartDataSource: AddToCartDataSource,
    private val sessionHeaders: () -> Map<String, String>,
) {
    /** The store a line moved to pickup is picked up at: the brand's preferred store, null when none is chosen. */
    val pickupStoreId: suspend () -> String? = {
        runCatching { HomeUseCaseProvider.getStoreSelectionUseCase.getSelectedStore(AppLocator.handle.getBrandCode())?.id?.toString() }.getOrNull()
    }

    private val saved = ConcurrentHashMap<String, CartItem>()

    /** The lines saved for later, which every bag answer mapped for the screen carries (the promo calls' answers too). */
    fun savedItems(): List<CartItem> = saved.values.toList()

    @Volatile private var lastCart: CartData? = null

    fun getCart(orderType: String): Flow<Result<CartData, ApiError>> = cartCall { getCartDataSource.getCart(it) }

    fun addItem(body: AddToCartBody, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { addToCartDataSource.addToCart(body.productId, body.size, body.quantity, it) }

    fun updateQuantity(id: String, skuId: String, quantity: Int, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { updateCartItemDataSource.updateQuantity(productIdOf(id), quantity, it) }

    fun removeItem(id: String, skuId: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { updateCartItemDataSource.removeItem(productIdOf(id), it) }

    /** Removes the lines one by one; the first failure stops and is answered. */
    fun removeItems(ids: List<String>, orderType: String): Flow<Result<CartData, ApiError>> = cartCall { headers ->
        var last: Result<CheckoutResponse, ApiError> = getCartDataSource.getCart(headers)
        for (id in ids) {
            last = updateCartItemDataSource.removeItem(productIdOf(id), headers)
            if (last is Failure) break
        }
        last
    }

    fun saveForLater(id: String, orderType: String): Flow<Result<CartData, ApiError>> = moveToSaved(id)

    fun saveForLaterFromOutOfStock(id: String, orderType: String): Flow<Result<CartData, ApiError>> = moveToSaved(id)

    /** The line is shipped to the order's address again. */
    fun shipToAddress(id: String, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { updateCartItemDataSource.updateFulfillment(productIdOf(id), null, it) }

    /** The line is picked up at [storeId], else at the preferred store; without one the answer is the bag as it stands. */
    fun moveToPickup(id: String, orderType: String, storeId: String? = null): Flow<Result<CartData, ApiError>> = flow {
        val store = storeId ?: pickupStoreId()
        emitAll(if (store == null) getCart(orderType) else cartCall { updateCartItemDataSource.updateFulfillment(productIdOf(id), store, it) })
    }

    /** Points spent on the bag; none (a removal) takes the points applied off it. */
    fun addPoints(body: PointsCartBody, orderType: String): Flow<Result<CartData, ApiError>> =
        cartCall { if (body.points > 0) rewardPointsCartDataSource.applyRewardPoints(body.points, it) else rewardPointsCartDataSource.removeRewardPoints(it) }

    private fun moveToSaved(id: String): Flow<Result<CartData, ApiError>> = cartCall { headers ->
        val line = (lastCart ?: (getCartDataSource.getCart(headers) as? Success)?.value?.let { CartResponseMapper.map(it) })
            ?.items?.firstOrNull { it.id == id || it.product.id == id }
        val result = updateCartItemDataSource.removeItem(line?.product?.id ?: id, headers)
        if (result is Success && line != null) saved[line.id] = line
        result
    }

    private fun productIdOf(id: String): String =
        lastCart?.items?.firstOrNull { it.id == id }?.product?.id ?: id

    private fun cartCall(call: (Map<String, String>) -> Result<CheckoutResponse, ApiError>): Flow<Result<CartData, ApiError>> =
        flow {
            val result: Result<CartData, ApiError> = when (val answer = call(sessionHeaders())) {
                is Success -> Success(CartResponseMapper.map(answer.value, savedItems()).also { lastCart = it })
                is Failure -> answer
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
}
