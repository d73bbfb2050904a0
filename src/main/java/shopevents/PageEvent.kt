/*
 * Defines page-scoped analytics events. Each subclass fixes its event name through the sealed
 * constructor and takes the page type and page name as data-class values. Its properties getter
 * passes one extra pair to page(), which rebuilds the map on every read, so the map always
 * reflects the current values.
 */
package shopevents

import analytics.AnalyticsEvent

/** Page views of the shop screens: experiments and promo banners, with the page they happened on. */
sealed class PageEvent(override val name: String) : AnalyticsEvent {
    abstract val pageType: String
    abstract val pageName: String

    /**
     * mapOf keeps insertion order, so page_type and page_name come before the extras; an extra
     * pair reusing either key would replace that entry.
     */
    protected fun page(vararg extra: Pair<String, Any?>): Map<String, Any?> =
        mapOf("page_type" to pageType, "page_name" to pageName, *extra)

    data class ExperimentPageView(override val pageType: String, override val pageName: String, val experimentVariation: String) :
        PageEvent("Experiment Page View") {
        override val properties: Map<String, Any?> get() = page("test_variation" to experimentVariation)
    }

    /**
     * Tap, view, impression and promo view all report the banner under the same promo_banner_app
     * key, so only the event name separates them.
     */
    data class PromoBannerTap(override val pageType: String, override val pageName: String, val promoBannerApp: String) :
        PageEvent("Promo Banner Tap") {
        override val properties: Map<String, Any?> get() = page("promo_banner_app" to promoBannerApp)
    }

    data class PromoBannerView(override val pageType: String, override val pageName: String, val promoBannerApp: String) :
        PageEvent("Promo Banner View") {
        override val properties: Map<String, Any?> get() = page("promo_banner_app" to promoBannerApp)
    }

    data class PromoBannerImpression(override val pageType: String, override val pageName: String, val promoBannerApp: String) :
        PageEvent("Promo Banner Impression") {
        override val properties: Map<String, Any?> get() = page("promo_banner_app" to promoBannerApp)
    }

    data class PromoView(override val pageType: String, override val pageName: String, val promoBannerApp: String) :
        PageEvent("Promo View") {
        override val properties: Map<String, Any?> get() = page("promo_banner_app" to promoBannerApp)
    }
}
