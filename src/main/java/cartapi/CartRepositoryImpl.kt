package cartapi

import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/** The bag through the cart APIs; every answer is mapped to [CartData]. */
class CartRepositoryImpl(
    private val getCartApi: GetCartApi,
    private val addToCartApi: AddToCartApi,
    private val updateCartItemApi: UpdateCartItemApi,
) : RemoteDataSource(), CartRepository {

    override fun getCart(): Result<CartData, ApiError> =
        makeCallWithTransformation(getCartApi.getCart(), ::toCartData)

    override fun addItem(productId: String, size: String, quantity: Int): Result<CartData, ApiError> =
        makeCallWithTransformation(addToCartApi.addItem(AddToCartApi.AddToCartBody(productId, size, quantity)), ::toCartData)

    override fun updateQuantity(productId: String, quantity: Int): Result<CartData, ApiError> =
        makeCallWithTransformation(updateCartItemApi.updateQuantity(productId, UpdateCartItemApi.QuantityBody(quantity)), ::toCartData)

    override fun removeItem(productId: String): Result<CartData, ApiError> =
        makeCallWithTransformation(addToCartApi.removeItem(productId), ::toCartData)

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
