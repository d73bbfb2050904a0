/*
 * Records a video event as an AmsException whose attributes hold the URL and both integer codes as
 * strings.
 */
package app.price

import app.actions.AmsException
import monitoring.NewRelicClient

fun NewRelicClient.trackVideoEvent(what: Int, extra: Int, videoUrl: String, message: String) {
    val attributes = mapOf("VideoUrl" to videoUrl, "What" to what.toString(), "Extra" to extra.toString())
    recordException(AmsException(message), attributes)
}
