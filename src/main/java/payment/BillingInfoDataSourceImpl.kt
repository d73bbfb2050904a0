/*
 * Sends checkout billing changes through BillingInfoApi, and the inherited makeCall turns each
 * Retrofit call into a Result of CheckoutResponse or ApiError.
 */
package payment

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.payment.BillingInfoDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class BillingInfoDataSourceImpl(private val api: BillingInfoApi) : RemoteDataSource(), BillingInfoDataSource {
    override fun updateBillingInfo(address: JsonObject, card: JsonObject, headers: Map<String, String>): Result<CheckoutResponse, ApiError> {
        // Wraps the two objects under the body keys the endpoint expects, so callers pass them
        // separately.
        val body = JsonObject().apply {
            add("billingAddress", address)
            add("card", card)
        }
        return api.updateBillingInfo(body, headers).makeCall()
    }

    /**
     * The card object is sent as the whole body unchanged.
     */
    override fun updateCard(card: JsonObject, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.updateCard(card, headers).makeCall()
}
