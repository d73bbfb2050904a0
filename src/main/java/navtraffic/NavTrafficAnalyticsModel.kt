package navtraffic

/** How the shopper reached a page (the navigation element and its position). */
data class NavTrafficAnalyticsModel(
    val navType: String? = null,
    val navPath: String? = null
)
