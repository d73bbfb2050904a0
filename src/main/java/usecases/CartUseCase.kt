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
    /**
     * [quantity] pieces of [sku], written as the bag writes its line ids: the product id, a dash and
     * the size (e.g. 1001-M). A SKU without a dash is the product id alone.
     */
    fun addSku(sku: String, quantity: Int = 1): Result<CartData, ApiError> {
        val value = sku.trim()
        val cut = value.lastIndexOf('-')
        return if (cut > 0) cartRepository.addItem(value.substring(0, cut), value.substring(cut + 1), quantity)
        else cartRepository.addItem(value, "", quantity)
    }
}
