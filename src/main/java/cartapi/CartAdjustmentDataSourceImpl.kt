/*
 * Applies and removes promo codes through CartAdjustmentApi and returns each answer as a Result.
 */
package cartapi

import cart.CartAdjustmentDataSource
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class CartAdjustmentDataSourceImpl(private val api: CartAdjustmentApi) : RemoteDataSource(), CartAdjustmentDataSource {
    /**
     * The code is trimmed before sending, so " SAVE10 " goes out as "SAVE10".
     */
    override fun applyPromoCode(code: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.addPromotion(JsonObject().apply { addProperty("code", code.trim()) }, headers).makeCall()

    /**
     * The code is trimmed the same way, so it matches the applied code; here it travels in the URL
     * path.
     */
    override fun removePromoCode(code: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.removePromotion(code.trim(), headers).makeCall()
}
