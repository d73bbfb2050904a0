/*
 * Builds the completion log line for trackCart, including the skus string it was given.
 */
package com.garnora.granifysdk

internal class TrackCartCompletedMessage(
	sdk: SDK,
	private val skusList: String
) : () -> String {
	override fun invoke(): String = "Completed: trackCart (skus: $skusList)"
}
