package walletevents

import analytics.AnalyticsEvent

/** The card details screen's wallet area was shown. */
object WalletEvent : AnalyticsEvent {
    override val name: String = "Wallet"
    override val properties: Map<String, Any> = mapOf("screen_app" to "Card Details")
}
