/*
 * Builds the completion log line for showCampaign, including the campaign id it was given.
 */
package com.garnora.granifysdk

internal class ShowCampaignCompletedMessage(
	sdk: SDK,
	private val campaignId: String
) : () -> String {
	override fun invoke(): String = "Completed: showCampaign (campaignId: $campaignId)"
}
