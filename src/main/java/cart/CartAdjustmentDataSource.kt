/*
 * Declares the apply and remove calls for a bag promotion code; each returns the updated checkout
 * response or an API error.
 */
package cart

import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

/** Promotion codes applied to the bag. */
interface CartAdjustmentDataSource {
    fun applyPromoCode(code: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError>

    fun removePromoCode(code: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError>
}
