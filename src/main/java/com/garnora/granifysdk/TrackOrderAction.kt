/*
 * Runs order tracking within an activated context. It logs the order details and sends a
 * track-order start event. It then queues the order with an OrderRequester built from the
 * context's configuration, state and Volley requester. Finally it sends a track-order end event
 * and logs the closing message.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.requests.matching.order.OrderRequester

internal class TrackOrderAction(
	private val orderLogDetails: String,
	private val sdk: SDK,
	private val details: Order
) : (ActivatedSDKContext) -> Unit {
	override fun invoke(context: ActivatedSDKContext) {
		Logger.write("Processing: $orderLogDetails", Level.INFO)

		sdk.sendEvent(Event.createEventWithMatchingGroup(EventTypes.TRACK_ORDER_START, context.state), context)
		// A new OrderRequester is built on each invocation, solely for this order.
		val orderReq = OrderRequester(context.sdkConfiguration, context.state, context.volleyRequester)
		orderReq.queueRequest(details)
		sdk.sendEvent(Event.createEventWithMatchingGroup(EventTypes.TRACK_ORDER_END, context.state), context)

		// The closing log entry comes from a TrackOrderMessage built on the same details string
		// that was logged at the start.
		Logger.write(TrackOrderMessage(orderLogDetails), Level.INFO)
	}
}
