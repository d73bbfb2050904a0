package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Screen (page) views and what is shown on them, sent under "page_type_app" / "page_name_app"
 * with the page's own details; null details are left out when sent.
 */
sealed class ScreenEvent : AnalyticsEvent {

    /** The state before any screen has been shown. */
    object Default : ScreenEvent() {
        override val name: String get() = "Default"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /** A page view; the bag also sends its card offer ("PreApproved" or "Generic") and asset site code. */
    data class PageView(
        val pageType: String,
        val pageName: String,
        val cardOffer: String? = null,
        val assetSiteCode: String? = null,
    ) : ScreenEvent() {
        override val name: String get() = pageName
        override val properties: Map<String, Any?>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
                "card_offer_app" to cardOffer,
                "asset_site_code_app" to assetSiteCode,
            )
    }

    /** A product detail page view with the product's page details. */
    data class PageDetail(
        val pageType: String,
        val pageName: String,
        val marketingTag: String?,
        val colorPaletteSeasonCode: String?,
        val promoBannerApp: String,
        val productCCIdApp: String?,
        val productPageType: String?,
        val soldOutProduct: String?,
        val productSellerId: String?,
        val productSellerName: String?,
        val productDropship: String?,
    ) : ScreenEvent() {
        override val name: String get() = pageName
        override val properties: Map<String, Any?>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
                "marketing_tag_app" to marketingTag,
                "color_palette_season_code_app" to colorPaletteSeasonCode,
                "promo_banner_app" to promoBannerApp,
                "product_cc_id_app" to productCCIdApp,
                "product_page_type_app" to productPageType,
                "sold_out_product_app" to soldOutProduct,
                "product_seller_id_app" to productSellerId,
                "product_seller_name_app" to productSellerName,
                "product_dropship_app" to productDropship,
            )
    }

    /** A page shown in its error state. */
    data class PageError(val pageType: String, val pageName: String) : ScreenEvent() {
        override val name: String get() = "Page Error"
        override val properties: Map<String, Any?>
            get() = mapOf("page_type_app" to pageType, "page_name_app" to pageName)
    }

    /** The savings amount a card offer shows on a screen. */
    data class SavingsAmountShown(val screen: String, val savingsAmount: String, val cardOffer: String) : ScreenEvent() {
        override val name: String get() = "Savings Amount Shown"
        override val properties: Map<String, Any?>
            get() = mapOf("screen_app" to screen, "savings_amount_app" to savingsAmount, "card_offer_app" to cardOffer)
    }
}
