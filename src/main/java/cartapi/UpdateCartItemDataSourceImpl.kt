/*
 * Changes one bag line through UpdateCartItemApi. A PUT sets the quantity or the fulfilment node,
 * a DELETE takes the line out, and each answer comes back as a Result.
 */
package cartapi

import cart.UpdateCartItemDataSource
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/** A quantity of zero or less removes the line. */
class UpdateCartItemDataSourceImpl(private val api: UpdateCartItemApi) : RemoteDataSource(), UpdateCartItemDataSource {
    /**
     * A quantity of 0 or -1 goes to removeItem as a DELETE, while 2 is sent as a PUT with the body
     * {"quantity": 2}.
     */
    override fun updateQuantity(productId: String, quantity: Int, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        if (quantity <= 0) removeItem(productId, headers)
        else api.updateItem(productId, JsonObject().apply { addProperty("quantity", quantity) }, headers).makeCall()

    override fun removeItem(productId: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.deleteItem(productId, headers).makeCall()

    /**
     * A null store becomes an empty shipToNode. Per UpdateCartItemApi's body comment, a blank
     * value ships the line, while a store id moves the line to pickup there.
     */
    override fun updateFulfillment(productId: String, shipToNode: String?, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.updateItem(productId, JsonObject().apply { addProperty("shipToNode", shipToNode.orEmpty()) }, headers).makeCall()
}
