package prominence

import marketing.IconProperty

interface ProminenceAnalytics {
    fun trackProminenceModel(prominenceModel: IconProperty, screenName: String)

    /**
     * isBannerDisplayed travels as text. pageName defaults to null and is only appended for some
     * screens.
     */
    fun trackProminenceBannerDisplayed(prominenceScreen: ProminenceScreen, isBannerDisplayed: String, pageName: String? = null)

    fun trackPageDetails(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCCIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?,
        productSellerId: String?,
        productSellerName: String?,
        productDropship: String?
    )

    fun reset()
}
