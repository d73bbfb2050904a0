/*
 * Places an order: builds the request headers, then sends the CVV and device id through
 * CheckoutPlaceOrderService and turns the Call into an ApiResult via makeCall.
 */
package checkout.placeorder

import result.ApiError
import result.ApiResult

import app.util.orDefault

import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderBody
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource

class CheckoutPlaceOrderDataSourceImpl(private val checkoutPlaceOrderService: CheckoutPlaceOrderService) : CheckoutPlaceOrderDataSource, RemoteDataSource() {

    override fun placeOrder(cvv: String?, orderDeviceId: String?, microserviceHeader : String?, isSyntheticOrder: Boolean, headers: Map<String, String>): ApiResult<CheckoutPlaceOrderResponse, ApiError> {
        val serviceOverrideHeaders = microserviceHeader?.let { hashMapOf("x-api-mode" to it) }
        // Caller headers go in after x-api-mode, so a caller entry with that key replaces it; e.g.
        // microserviceHeader "A" plus headers {x-api-mode: "B"} sends "B".
        val requestHeaders = serviceOverrideHeaders.orDefault(HashMap()).apply { putAll(headers) }
        if (isSyntheticOrder) {
            // Set last, so these two values win over caller headers with the same keys.
            requestHeaders["x-api-synthetic-order"] = "true"
            requestHeaders["User-Agent"] = "Gid_synthetic"
        }
        return checkoutPlaceOrderService.submitOrder(
            CheckoutPlaceOrderBody(cvv, orderDeviceId),
            requestHeaders
        ).makeCall()
    }
}
