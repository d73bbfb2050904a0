/*
 * Builds the add-to-bag request body from the product id, size and quantity. It sends the body
 * with the caller's headers through AddToCartApi and turns the call into a Result with makeCall,
 * which comes from RemoteDataSource.
 */
package cartapi

import cart.AddToCartDataSource
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class AddToCartDataSourceImpl(private val api: AddToCartApi) : RemoteDataSource(), AddToCartDataSource {
    override fun addToCart(productId: String, size: String, quantity: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError> {
        // The three property names must match the body that AddToCartApi.addItem documents.
        val body = JsonObject().apply {
            addProperty("productId", productId)
            addProperty("size", size)
            addProperty("quantity", quantity)
        }
        return api.addItem(body, headers).makeCall()
    }
}
