package usecases

import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import featureflags.FeatureFlagHelper
import result.ApiError
import result.Result

/** Adds lines to the shopper's bag straight by SKU (the debug back door's "add SKU"). */
class CartUseCase(
    private val cartRepository: CartRepository,
    private val featureFlagHelper: FeatureFlagHelper,
) {
    /** [quantity] pieces of [sku] (no size: the SKU names it). */
    fun addSku(sku: String, size: String = "", quantity: Int = 1): Result<CartData, ApiError> =
        cartRepository.addItem(sku.trim(), size, quantity)
}
