package cart

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Adds a product in one size to the bag (the quantity adds to a line already there). */
interface AddToCartDataSource {
    fun addToCart(productId: String, size: String, quantity: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
