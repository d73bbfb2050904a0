/*
 * Sends prominence analytics to three trackers, all built from the same analytics service. Banner
 * displays go to the shop tracker on most screens, but the product screen goes to the product-page
 * tracker. Page details go straight to the product-page tracker, and featured content is handed to
 * the shop tracker. The session tracker is used only by reset. On most screens, the banner value
 * is built from the app settings' page-name prefix, read fresh on each call.
 */
package prominence

import app.analytics.PdpAnalyticsTracker
import app.analytics7.FeaturedContentAnalytics
import app.analytics7.ShopAnalyticsTracker
import appstate.AppState
import app.ui.widget.AppConfig
import queryparams.FilterParamFactory
import java.util.Locale
import marketing.ProminenceModel
import session.SessionTracker

/**
 * The trackers are created once, in the constructor, and kept for the life of this object.
 */
class ProminenceAnalyticsImpl(appContainer: AppConfig) : ProminenceAnalytics {

    private val sessionTracker = SessionTracker(appContainer.analytics())
    private val analyticsTracker = ShopAnalyticsTracker(appContainer.analytics())
    private val productTracker = PdpAnalyticsTracker(appContainer.analytics())

    /**
     * The isBannerDisplayed text is sent as the tracker's pageName on every screen except PRODUCT.
     * The pageName argument is used only on DIVISION and CATEGORY.
     */
    override fun trackProminenceBannerDisplayed(
        prominenceScreen: ProminenceScreen,
        isBannerDisplayed: String,
        pageName: String?

    ) {
        when (prominenceScreen) {
            ProminenceScreen.HOME -> {
                // The prefix is lowercased with Locale.ROOT, so the result does not depend on the
                // device language. For example, a prefix of "App" gives "app:browse:Home".
                val homePageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                analyticsTracker.trackPromoBannerImpression(
                    pageType = "Home",
                    promoBannerApp = "$homePageName:browse:Home",
                    pageName = isBannerDisplayed
                )
            }

            ProminenceScreen.SHOP -> {
                val shopPageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                // SHOP reports through trackPromoView, while HOME and SEARCH use
                // trackPromoBannerImpression.
                analyticsTracker.trackPromoView(
                    pageType = "Shop",
                    promoBannerApp = "$shopPageName:browse:Shop",
                    pageName = isBannerDisplayed
                )
            }

            ProminenceScreen.DIVISION -> {
                val divisionPageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                // The pageName is joined to the prefix with no separator and is not lowercased.
                // For example, "App" and ":browse:Women" give "app:browse:Women".
                analyticsTracker.trackPromoBannerTap(
                    pageType = "Division",
                    promoBannerApp = "$divisionPageName$pageName",
                    pageName = isBannerDisplayed
                )
            }

            ProminenceScreen.CATEGORY -> {
                val categoryPageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                analyticsTracker.trackPromoBannerTap(
                    pageType = "Category",
                    promoBannerApp = "$categoryPageName$pageName",
                    pageName = isBannerDisplayed
                )
            }

            // Both arguments are ignored here. The product-page tracker gets empty strings for
            // every field and null for soldOutProduct.
            ProminenceScreen.PRODUCT -> {
                productTracker.trackProductPage(
                    pageType = "",
                    pageName = "",
                    marketingTag = "",
                    colorPaletteSeasonCode = "",
                    promoBannerApp = "",
                    productCcIdApp = "",
                    productPageType = "",
                    soldOutProduct = null
                )
            }

            ProminenceScreen.FAVORITE -> {
                val favoritePageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                // Favorites are reported under the "Profile" page type, and the banner value has
                // no ":browse" segment.
                analyticsTracker.trackPromoBannerView(
                    pageType = "Profile",
                    promoBannerApp = "$favoritePageName:Favorites",
                    pageName = isBannerDisplayed
                )
            }

            ProminenceScreen.SEARCH -> {
                val searchPageName: String =
                    AppState.getInstance().settings()
                        .pageNamePrefix().lowercase(Locale.ROOT)
                analyticsTracker.trackPromoBannerImpression(
                    pageType = "Search",
                    promoBannerApp = "$searchPageName:browse:Search",
                    pageName = isBannerDisplayed
                )
            }
        }
    }

    /**
     * Passes every field through unchanged. The only difference is that productCcIdApp goes to the
     * tracker's productCCIdApp parameter.
     */
    override fun trackPageDetails(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCcIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?,
        productSellerId: String?,
        productSellerName: String?,
        productDropship: String?
    ) {
        productTracker.trackPageDetail(
            pageType = pageType,
            pageName = pageName,
            marketingTag = marketingTag,
            colorPaletteSeasonCode = colorPaletteSeasonCode,
            promoBannerApp = promoBannerApp,
            productCCIdApp = productCcIdApp,
            productPageType = productPageType,
            soldOutProduct = soldOutProduct,
            productSellerId = productSellerId,
            productSellerName = productSellerName,
            productDropship = productDropship
        )
    }

    /**
     * Resets only the session tracker. The shop and product-page trackers are left as they are.
     */
    override fun reset() {
        sessionTracker.reset()
    }

    /**
     * Builds the featured-content record from the model. The category id comes from its filters,
     * the name from promoBannerApp and the tracking id from promoBannerNarrowcast. The type is
     * always "Marketing Asset", and the screen is the given screenName. The record is passed to
     * the shop tracker's setter instead of being tracked as an event here.
     */
    override fun trackProminenceModel(prominenceModel: ProminenceModel, screenName: String) {
        analyticsTracker.setFeaturedContentAnalytics(
            FeaturedContentAnalytics(
                categoryId = FilterParamFactory.fromFilters(prominenceModel.filters),
                name = prominenceModel.promoBannerApp,
                trackingId = prominenceModel.promoBannerNarrowcast,
                type = "Marketing Asset",
                screenApp = screenName
            )
        )
    }
}
