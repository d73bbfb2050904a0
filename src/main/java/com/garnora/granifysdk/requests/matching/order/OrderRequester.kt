/*
 * Builds the JSON body of an order from one snapshot of the shared state, taken while the state's
 * lock is held, and queues it as a JSON POST on the Volley requester. queueRequest builds the body
 * itself, so callers need no other call first. The response body is passed on unchanged. Failures
 * go to Logger.log, and success only writes a debug line.
 */
package com.garnora.granifysdk.requests.matching.order

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.CartedProduct
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.ResponseDeserializer
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.serializers.DoubleToOneDecimalSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Posts an order to <matching server>/order, tagged with the shopper, session and group.
 */
class OrderRequester(private val sdkConfig: SDKConfiguration, private val state: State, private val volleyRequester: VolleyRequester) {
    /**
     * The address is read from the site configuration on each call, so a changed matching server
     * applies to the next order.
     */
    private fun url(): String = sdkConfig.siteConfiguration.matchingServerAddress + "/order"

    /**
     * The SerialName annotations set the JSON keys, and total is written through
     * DoubleToOneDecimalSerializer.
     */
    @Serializable
    internal class OrderRequestModel(
        @SerialName("site_id") val siteId: SiteIdentifier,
        val csid: SiteIdentifier?,
        @SerialName("UUID") val uuid: String,
        @SerialName("session_id") val sessionId: Long,
        @SerialName("matching_group") val matchingGroup: Int?,
        @SerialName("order_id") val orderId: String,
        val items: List<CartedProduct>,
        @Serializable(with = DoubleToOneDecimalSerializer::class) val total: Double,
        val currency: String,
        @SerialName("payment_status") val paymentStatus: String?
    )

    internal fun createRequestBody(order: Order): JSONObject {
        /**
         * Reading siteId, childSiteId, the shopper and the session under the lock keeps them
         * consistent. With no session, session_id is sent as 0 and matching_group as null.
         */
        val model = state.runSynced {
            // Each entry's count is used for both quantity and add-to-cart count, so a product
            // with count 3 goes out as quantity 3 and add_to_cart_count 3.
            OrderRequestModel(
                siteId, childSiteId, shopper.uuid, session?.sessionId ?: 0, session?.matchingGroup?.groupId,
                order.orderId,
                // Every item of an order counts as added to the cart.
                order.items.map { CartedProduct(it.key, it.value, it.value) },
                order.total, order.currency.name, order.paymentStatus
            )
        }
        /**
         * Encoding runs after runSynced has returned, so the lock is not held while the JSON is
         * written.
         */
        return RequestEncoder().encode(OrderRequestModel.serializer(), model)
    }

    fun queueRequest(order: Order) {
        val details = JsonPostRequestDetails(url(), createRequestBody(order))
        // The response is passed on unchanged and errors are handed to Logger.log.
        volleyRequester.queueRequest(details, ResponseDeserializer { it }, Logger::log) {
            Logger.write("Order ${order.orderId} accepted", Level.DEBUG)
        }
    }
}
