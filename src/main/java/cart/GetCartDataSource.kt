package cart

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Reads the shopper's bag with its totals. */
interface GetCartDataSource {
    fun getCart(headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
