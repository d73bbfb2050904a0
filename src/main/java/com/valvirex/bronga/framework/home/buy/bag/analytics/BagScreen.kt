package com.valvirex.bronga.framework.home.buy.bag.analytics

import analytics.AnalyticsEvent

/** Screens of the bag's promo flows, sent as screen views with the page they were shown on. */
sealed class BagScreen(override val name: String) : AnalyticsEvent {

    /** The promos and bonus cash sheet, shown on [screen] of the page [pageType] / [pageName]. */
    data class PromosAndBonusCashDisplayed(
        private val screen: String,
        private val pageType: String,
        private val pageName: String,
    ) : BagScreen("Promos And Bonus Cash Displayed") {
        override val properties: Map<String, Any?>
            get() = mapOf("screen_app" to screen, "page_type_app" to pageType, "page_name_app" to pageName)
    }
}
