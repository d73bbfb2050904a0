package cartapi

import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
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

    companion object {
        /** Lines without a product id are dropped; a line may not hold more than the stock or the per-line cap. */
        fun toCartData(response: CartResponse): CartData = CartData(
            items = response.items.orEmpty().mapNotNull { line ->
                val id = line.productId ?: return@mapNotNull null
                val price = line.price ?: line.salePrice ?: line.listPrice ?: 0.0
                val quantity = line.quantity ?: 1
                CartItem(
                    id = id + (line.size?.let { "-$it" } ?: ""),
                    product = CartItem.CartProduct(
                        id = id,
                        styleId = line.styleId,
                        name = line.name ?: id,
                        brandName = line.brand,
                        price = price,
                        listPrice = line.listPrice ?: price,
                        salePrice = line.salePrice,
                        imageUrl = line.image,
                    ),
                    sku = CartItem.CartSku(id = id + (line.size?.let { "-$it" } ?: ""), size = line.size),
                    quantity = quantity,
                    maxAllowedQuantity = maxOf(quantity, minOf(line.available ?: quantity, CartItem.MAX_QUANTITY_PER_LINE)),
                )
            },
            subtotal = response.subtotal ?: 0.0,
            discount = response.discount ?: 0.0,
            promoCodes = response.promoCodes.orEmpty(),
            giftCardsApplied = response.giftCards.orEmpty().sumOf { it.applied ?: 0.0 },
            total = response.total ?: 0.0,
        )
    }
}
