package com.garnora.granifysdk

/**
 * Log text for a finished trackProduct.
 */
internal class TrackProductCompletedMessage(private val sdk: SDK): (() -> String) {
    override fun invoke(): String {
        return "Completed: trackProduct"
    }
}
