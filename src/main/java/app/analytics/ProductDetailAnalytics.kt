/*
 * Declares the calls the product detail screen makes to record taps, views, page views and bag
 * additions. Most take plain strings and flags; the product viewed and product added calls also
 * take the screen's analytics model and a nullable Braze instance. Every member except trackEvent
 * is abstract, so an implementer supplies all the others, and the interface sets no order for the
 * calls.
 */
package app.analytics

import com.braze.Braze
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

/** Analytics of the product detail screen (implemented by PdpAnalyticsTracker). */
interface ProductDetailAnalytics {
    fun trackShopTap()
    fun trackHomeTap()
    fun trackBackTap()
    fun trackActionTap(actionTypeApp: String, brandApp: String, styleId: String, screenApp: String)
    fun trackStyleTap(styleId: String)
    fun trackExperienceView(experience: String)
    fun trackExperimentView(experiment: String)
    fun trackMenuTap()
    fun trackSortSelected(sortOption: String)
    fun trackPageView(pageType: String, pageName: String)
    /**
     * The only member with a body: it passes its two arguments unchanged to trackPageView, so an
     * implementation that overrides only trackPageView changes what trackEvent records as well.
     */
    fun trackEvent(pageType: String, pageName: String) = trackPageView(pageType, pageName)
    fun trackCloseTap()
    fun trackProductTap(productId: String)
    /**
     * skuModel may be null while fitSize must be a list, possibly empty; braze is nullable, so the
     * call works without a Braze instance.
     */
    fun trackProductAdded(
        isBopis: Boolean,
        productDetail: ProductDetailModel,
        skuModel: List<SkuModel>?,
        fitSize: List<ProductOptionsModel>,
        quantity: Int,
        skuId: String,
        productDetailAnalytics: ProductDetailAnalyticsModel,
        braze: Braze?,
        isBeltatoSlider: Boolean,
        marketingTag: String?,
        seasonCode: String?,
        productBrandCode: String
    )
    fun trackProductDetailsTab(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String)
    fun trackExperienceTap(experience: String)
    fun trackProductDetailsSwipe(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String)
    /**
     * isBeltatoSlider defaults to false but is followed by parameters without defaults, so a
     * caller can leave it out only by passing marketingTag and the later arguments by name.
     */
    fun trackProductViewed(
        productViewedAnalytics: ProductDetailAnalyticsModel,
        isFromSearch: Boolean,
        internalSearch: String?,
        braze: Braze?,
        screenApp: String?,
        productStyle: String?,
        isBeltatoSlider: Boolean = false,
        marketingTag: String?,
        seasonCode: String?,
        productCCIdApp: String?,
        soldOutProduct: String?,
        navType: String?
    )
    fun trackResume()
    fun trackProductShare(brandApp: String, productId: String, screenName: String)
    /**
     * Its eleven parameters match, in order and by name, the fields of ScreenEvent.PageDetail;
     * among the product details, promoBannerApp is the only one that cannot be null.
     */
    fun trackPageDetail(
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
    fun trackPageError(pageType: String, pageName: String)
    fun trackWishlistTap()
    fun trackBagTap()
    fun trackProductDetailsOpen(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String)
    fun trackDismiss()
}
