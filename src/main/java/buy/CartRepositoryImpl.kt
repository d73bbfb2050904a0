/*
 * Each method calls one data source with newly built headers and maps a success through
 * CartResponseMapper, while Result.map leaves a failure untouched. The four overrides implement
 * CartRepository; the promo-code and reward-point methods are extra public members, reachable only
 * through this class type. No state is kept between calls.
 */
package buy

import cart.AddToCartDataSource
import cart.CartAdjustmentDataSource
import cart.GetCartDataSource
import cart.RewardPointsCartDataSource
import cart.UpdateCartItemDataSource
import app.core.AppDependencies
import cartusecase.CartResponseMapper
import cartusecase.SessionHeaders
import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import result.ApiError
import result.Result
import result.map

/**
 * The bag over the bag endpoints; every answer is the whole bag, mapped to [CartData]. [headers] name
 * the shopper's session (by default the app's session, read per call).
 */
class CartRepositoryImpl(
    private val getCartDataSource: GetCartDataSource,
    private val addToCartDataSource: AddToCartDataSource,
    private val updateCartItemDataSource: UpdateCartItemDataSource,
    private val cartAdjustmentDataSource: CartAdjustmentDataSource,
    private val rewardPointsCartDataSource: RewardPointsCartDataSource,
    private val mapper: CartResponseMapper,
    private val headers: () -> Map<String, String> = { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() },
) : CartRepository {
    // headers() is called on each request, so a change to the session between calls is picked up.
    override fun getCart(): Result<CartData, ApiError> = getCartDataSource.getCart(headers()).map { mapper.map(it) }

    override fun addItem(productId: String, size: String, quantity: Int): Result<CartData, ApiError> =
        addToCartDataSource.addToCart(productId, size, quantity, headers()).map { mapper.map(it) }

    // The quantity goes to the data source as given; this class does not check for zero or
    // negative values.
    override fun updateQuantity(productId: String, quantity: Int): Result<CartData, ApiError> =
        updateCartItemDataSource.updateQuantity(productId, quantity, headers()).map { mapper.map(it) }

    // Removal goes through the update data source, not a separate one.
    override fun removeItem(productId: String): Result<CartData, ApiError> =
        updateCartItemDataSource.removeItem(productId, headers()).map { mapper.map(it) }

    fun applyPromoCode(code: String): Result<CartData, ApiError> =
        cartAdjustmentDataSource.applyPromoCode(code, headers()).map { mapper.map(it) }

    // The code is passed on as given; PromoCodesUseCase trims it before its own calls, but this
    // path does not.
    fun removePromoCode(code: String): Result<CartData, ApiError> =
        cartAdjustmentDataSource.removePromoCode(code, headers()).map { mapper.map(it) }

    fun applyRewardPoints(points: Int): Result<CartData, ApiError> =
        rewardPointsCartDataSource.applyRewardPoints(points, headers()).map { mapper.map(it) }

    fun removeRewardPoints(): Result<CartData, ApiError> =
        rewardPointsCartDataSource.removeRewardPoints(headers()).map { mapper.map(it) }
}
