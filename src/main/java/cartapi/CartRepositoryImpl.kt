package cartapi

import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import result.map
import cart.AddToCartDataSource
import cart.GetCartDataSource
import cart.UpdateCartItemDataSource
import cartusecase.CartResponseMapper

/**
 * The bag through the cart data sources; every call sends the session's headers ([sessionHeaders],
 * read per call) and every answer is mapped to [CartData].
 */
class CartRepositoryImpl(
    private val getCartDataSource: GetCartDataSource,
    private val addToCartDataSource: AddToCartDataSource,
    private val updateCartItemDataSource: UpdateCartItemDataSource,
    private val sessionHeaders: () -> Map<String, String>,
) : RemoteDataSource(), CartRepository {

    override fun getCart(): Result<CartData, ApiError> =
        getCartDataSource.getCart(sessionHeaders()).map { CartResponseMapper.map(it) }

    override fun addItem(productId: String, size: String, quantity: Int): Result<CartData, ApiError> =
        addToCartDataSource.addToCart(productId, size, quantity, sessionHeaders()).map { CartResponseMapper.map(it) }

    override fun updateQuantity(productId: String, quantity: Int): Result<CartData, ApiError> =
        updateCartItemDataSource.updateQuantity(productId, quantity, sessionHeaders()).map { CartResponseMapper.map(it) }

    override fun removeItem(productId: String): Result<CartData, ApiError> =
        updateCartItemDataSource.removeItem(productId, sessionHeaders()).map { CartResponseMapper.map(it) }
}
