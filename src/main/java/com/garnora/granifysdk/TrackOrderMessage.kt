package com.garnora.granifysdk

/**
 * Log text for a finished trackOrder, with the order details given by the caller.
 */
internal class TrackOrderMessage(private val orderLogDetails: String) : () -> String {
    override fun invoke(): String = "Completed: $orderLogDetails"
}
