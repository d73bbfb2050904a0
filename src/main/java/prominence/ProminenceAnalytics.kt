/*
 * The contract for prominence analytics. It covers featured marketing content, banner displays for
 * each screen, product page details and a reset.
 */
package prominence

import marketing.ProminenceModel

interface ProminenceAnalytics {
    fun trackProminenceModel(prominenceModel: ProminenceModel, screenName: String)

    fun trackProminenceBannerDisplayed(prominenceScreen: ProminenceScreen, isBannerDisplayed: String, pageName: String? = null)

    /**
     * Takes the whole page-detail set in one call. Fields that may be unknown are nullable and can
     * be passed as null.
     */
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
