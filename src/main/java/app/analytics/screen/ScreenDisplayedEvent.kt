/*
 * Defines two screen-view analytics events as a closed hierarchy. Each reports a fixed event name
 * and turns its page type and page name into a properties map under the keys page_type_app and
 * page_name_app.
 */
package app.analytics.screen

import analytics.AnalyticsEvent

sealed class ScreenDisplayedEvent : AnalyticsEvent {

    data class WalletScreenDisplayed(
        private val pageType: String,
        private val pageName: String
    ) : ScreenDisplayedEvent() {
        override val name: String
            get() = "Wallet"

        /**
         * Both properties are getters, so each read builds a new map from the constructor values.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                    "page_type_app" to pageType,
                    "page_name_app" to pageName
            )
    }

    data class WalletRedeemRewardsScreenDisplayed(
        private val pageType: String,
        private val pageName: String
    ) : ScreenDisplayedEvent() {
        override val name: String
            get() = "Wallet Redeem Rewards"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )
    }
}
