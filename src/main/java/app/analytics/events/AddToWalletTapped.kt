package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Event triggered when the user taps the "Add to Wallet" button
 * on the Card Details screen.
 */
data class AddToWalletTapped(
    val walletType: String,
) : AnalyticsEvent {
    override val name: String = "Add to Wallet Tapped"
    /**
     * screen_app is fixed; walletType is sent unchanged as wallet_type_app.
     */
    override val properties: Map<String, Any?> = mapOf(
        "screen_app" to "Card Details",
        "wallet_type_app" to walletType
    )
}
