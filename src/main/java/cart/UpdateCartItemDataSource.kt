package cart

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Changes or removes one line of the bag. */
interface UpdateCartItemDataSource {
    fun updateQuantity(productId: String, quantity: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    fun removeItem(productId: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    /** Picks the line up at store [shipToNode], or ships it when that is null. */
    fun updateFulfillment(productId: String, shipToNode: String?, headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
