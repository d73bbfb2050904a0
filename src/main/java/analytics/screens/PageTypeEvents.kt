/*
 * Four page-view events share one properties getter in the sealed base. Each subclass supplies
 * only the event name, through the constructor, and the two values, through the overridden
 * abstract properties.
 */
package analytics.screens

import analytics.AnalyticsEvent

/**
 * Page views that report the page type and page name under page_type_app and page_name_app.
 */
sealed class PageTypeEvents(override val name: String) : AnalyticsEvent {
    protected abstract val pageType: String
    protected abstract val pageName: String

    /**
     * Reads the subclasses' overrides, so PageView("pdp", "Shirt") sends page_type_app "pdp" and
     * page_name_app "Shirt".
     */
    override val properties: Map<String, Any?>
        get() = mapOf("page_type_app" to pageType, "page_name_app" to pageName)

    data class PageView(override val pageType: String, override val pageName: String) : PageTypeEvents("Page View")

    data class ScreenView(override val pageType: String, override val pageName: String) : PageTypeEvents("Screen View")

    data class PageNameEvent(override val pageType: String, override val pageName: String) : PageTypeEvents("Page Name")

    data class PageTypeDetailEvent(override val pageType: String, override val pageName: String) : PageTypeEvents("Page Type Detail")
}
