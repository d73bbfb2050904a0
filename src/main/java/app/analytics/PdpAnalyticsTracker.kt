/*
 * Turns product-page and shop interactions into typed analytics events and passes each one to the
 * injected AnalyticsService. Screen-level events go through trackScreen, and all other events go
 * through trackEvent. Most methods wrap their arguments in a single event. Product IDs are cut at
 * the first hyphen, and single values are wrapped in one-element lists. The product-added and
 * product-viewed paths do more work: they resolve the source through resolveSource, gather size,
 * vendor and category details, and then send the same event to Braze as JSON when a Braze instance
 * is supplied. The brand configuration is read lazily, once, on first use.
 */
package app.analytics

import app.analytics.category.CategoryKey
import app.analytics.category.CategoryPath
import analytics4.AppEvent
import app.analytics.events.PdpEvent
import app.analytics.events.ScreenEvent
import app.analytics.fulfillment.FulfillmentType
import analytics.AnalyticsService
import shopevents.ShopEvent
import brand2.Brand
import app.ui.widget.AppConfig
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

/**
 * The New Relic annotation marks the class for its Gson instrumentation, used by the Braze calls
 * below. The only state the class holds is the service and the lazily loaded brand.
 */
@Instrumented
class PdpAnalyticsTracker(
    private val analyticsService: AnalyticsService
) : ProductDetailAnalytics {

    /**
     * Kotlin's default lazy is synchronized, so AppConfig is queried once, on the first access to
     * config, and never at construction. The same Brand is then reused for display names and brand
     * codes.
     */
    private val configLazy: Lazy<Brand> = lazy {
        createConfig()
    }

    private fun createConfig(): Brand = AppConfig.getInstance().brand()

    private val config: Brand
        get() = configLazy.value

    /**
     * The first value of the pair is the product source and the second is the recommendation
     * string. For a non-empty scheme id "abc" at carousel position 3, the result is ("product
     * recommendation", "home_abc_3"). Otherwise the model's productSource is returned with null.
     */
    private fun resolveSource(productDetailAnalyticsModel: ProductDetailAnalyticsModel): Pair<String?, String?> {
        var productSource: String?
        var recommendationSource: String?
        if (!productDetailAnalyticsModel.recommendationSchemeId.isNullOrEmpty()) {
            // A null carousel position is interpolated as the text "null".
            recommendationSource = "home_${productDetailAnalyticsModel.recommendationSchemeId}_${productDetailAnalyticsModel.recommendationPositionInCarousel}"
            productSource = "product recommendation"
        } else {
            productSource = productDetailAnalyticsModel.productSource
            recommendationSource = null
        }
        return Pair(productSource, recommendationSource)
    }

    private fun logEvent(event: AppEvent) {
        analyticsService.trackEvent(event)
    }

    private fun logPdpEvent(event: PdpEvent) {
        analyticsService.trackEvent(event)
    }

    private fun logScreenEvent(event: ScreenEvent) {
        analyticsService.trackScreen(event)
    }

    private fun logShopEvent(event: ShopEvent) {
        analyticsService.trackEvent(event)
    }

    override fun trackShopTap() = logShopEvent(ShopEvent.ShopTap)

    fun trackExperienceStart(experience: String) {
        logPdpEvent(PdpEvent.ExperienceStart(experience = experience))
    }

    fun trackExperienceEnd(experience: String) {
        logPdpEvent(PdpEvent.ExperienceEnd(experience = experience))
    }

    fun trackCategoryTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.CategoryTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackCategoryView(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.CategoryView(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackProductScreen(brandApp: String, productId: String, screenName: String) {
        // Only the part before the first hyphen is kept. "12345-01" becomes "12345", and an id
        // without a hyphen is kept whole. split always returns at least one element, so the list
        // holds exactly one entry.
        logPdpEvent(PdpEvent.ProductScreen(brandApp = brandApp, productId = listOf(productId.split("-").firstOrNull()), screenName = screenName))
    }

    fun trackSearchTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.SearchTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackFilterTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.FilterTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackSortTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.SortTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackFacetTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.FacetTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackBannerTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.BannerTap(categoryId = categoryId, trackingId = trackingId))
    }

    fun trackLinkTap(categoryId: String, trackingId: String) {
        logPdpEvent(PdpEvent.LinkTap(categoryId = categoryId, trackingId = trackingId))
    }

    override fun trackHomeTap() = logPdpEvent(PdpEvent.HomeTap)

    /**
     * This logs the same back-button event as trackDismiss, so the two cannot be told apart in
     * analytics.
     */
    override fun trackBackTap() = logEvent(AppEvent.BackButtonTappedEvent)

    override fun trackActionTap(actionTypeApp: String, brandApp: String, styleId: String, screenApp: String) {
        logPdpEvent(PdpEvent.ActionTap(actionTypeApp = actionTypeApp, brandApp = brandApp, styleId = listOf(styleId), screenApp = screenApp))
    }

    override fun trackStyleTap(styleId: String) {
        logPdpEvent(PdpEvent.StyleTap(styleId = listOf(styleId)))
    }

    override fun trackExperienceView(experience: String) {
        logPdpEvent(PdpEvent.ExperienceView(experience = experience))
    }

    override fun trackExperimentView(experiment: String) {
        logPdpEvent(PdpEvent.ExperimentView(experiment = experiment))
    }

    override fun trackMenuTap() = logPdpEvent(PdpEvent.MenuTap)

    override fun trackSortSelected(sortOption: String) {
        logPdpEvent(PdpEvent.SortSelected(sortOption = sortOption))
    }

    override fun trackPageView(pageType: String, pageName: String) {
        logScreenEvent(ScreenEvent.PageView(pageType = pageType, pageName = pageName))
    }

    override fun trackCloseTap() = logPdpEvent(PdpEvent.CloseTap)

    override fun trackProductTap(productId: String) {
        logPdpEvent(PdpEvent.ProductTap(productId = listOf(productId.split("-").firstOrNull())))
    }

    override fun trackProductAdded(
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
    ) {
        // The source is passed on as recScheme, and the "home_…" string as
        // recommendationPositionInCarousel.
        val (source, recommendationSchemeId) = resolveSource(productDetailAnalytics)
        // Only the first SKU is used. The fit group is found by its fitId, and then the size is
        // searched for by sizeId among the options of that group's first option entry. If skuModel
        // is null or empty, the searched id is null, so only an entry with a null id could match.
        val sizeGroup = fitSize.firstOrNull { it.id == skuModel?.firstOrNull()?.fitId }
        val size = sizeGroup?.options?.firstOrNull()?.options?.firstOrNull { it.id == skuModel?.firstOrNull()?.sizeId }
        // Products that are not drop-shipped report the brand code in place of a vendor name
        val (vendorName, vendorId) = if (productDetail.isDropShip) {
            // A null vendor name or id from the product becomes an empty string when the event is
            // built.
            productDetail.vendorName to (productDetail.vendorId)
        } else {
            productBrandCode to ""
        }
        // This is sent as the text "True"/"False", not as a Boolean.
        val dropShipValue = if (productDetail.isDropShip) "True" else "False"
        val styleId = productDetail.styleId.toString()
        val selectedPickup = listOf(isBopis.toString())
        // The retailer name is the brand enum's name with spaces added, built by displayName at
        // the bottom of the file.
        val retailerName = listOf(config.displayName())
        val productName = listOf(productDetail.name.orEmpty())
        val productPrice = listOf(productDetail.currentMinPrice.toString())
        val colorId = listOf(skuModel?.firstOrNull()?.colorId.orEmpty())
        val sizeGroupName = listOf(sizeGroup?.label.orEmpty())
        val skuStyleId = listOf(productDetail.styleId.toString())
        val sizeOptionLabel = listOf(size?.label.orEmpty())
        val quantities = listOf(quantity.toString())
        val sku = listOf(skuId)
        // Pickup in store maps to the BOPIS fulfillment value, and everything else maps to SHIP.
        val purchaseOption = listOf((if (isBopis) FulfillmentType.BOPIS else FulfillmentType.SHIP).value)
        val signalValues = listOf(productDetail.styleId.toString())
        val pageType = productDetailAnalytics.productDetailPageType
        // A missing page type stays null rather than becoming a list that holds null.
        val productDetailPageType = pageType?.let { listOf(it) }
        val submitValue = PdpEvent.ProductAdded(
            productId = styleId,
            selectedPickup = selectedPickup,
            retailerName = retailerName,
            productName = productName,
            productPrice = productPrice,
            dropShip = dropShipValue,
            vendorName = vendorName.orEmpty(),
            vendorId = vendorId.orEmpty(),
            colorId = colorId,
            sizeGroupName = sizeGroupName,
            skuStyleId = skuStyleId,
            sizeOptionLabel = sizeOptionLabel,
            recScheme = source,
            quantities = quantities,
            sku = sku,
            recommendationPositionInCarousel = recommendationSchemeId,
            purchaseOption = purchaseOption,
            isBeltatoSlider = isBeltatoSlider,
            marketingTag = marketingTag,
            seasonCode = seasonCode,
            signalValue = signalValues,
            productDetailPageType = productDetailPageType
        )
        logPdpEvent(submitValue)
        // The finished event object is serialized with Gson (through New Relic's wrapper) into a
        // JSONObject for Braze properties. Braze therefore sees the same field values as the
        // analytics service, under Gson's field names. With a null Braze instance, only the
        // analytics service gets the event.
        braze?.logCustomEvent("Product Added", BrazeProperties(JSONObject(GsonInstrumentation.toJson(Gson(), submitValue))))
    }

    override fun trackProductDetailsTab(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String) {
        // The product id is trimmed at the first hyphen, as in trackProductScreen.
        logPdpEvent(PdpEvent.ProductDetailsTab(brandApp = brandApp, productId = listOf(productId.split("-").firstOrNull()), screenName = screenName, productDetailsTabApp = productDetailsTabApp))
    }

    override fun trackExperienceTap(experience: String) {
        logPdpEvent(PdpEvent.ExperienceTap(experience = experience))
    }

    override fun trackProductDetailsSwipe(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String) {
        logPdpEvent(PdpEvent.ProductDetailsSwipe(brandApp = brandApp, productId = listOf(productId.split("-").firstOrNull()), screenName = screenName, productDetailsTabApp = productDetailsTabApp))
    }

    override fun trackProductViewed(
        productViewedAnalytics: ProductDetailAnalyticsModel,
        isFromSearch: Boolean,
        internalSearch: String?,
        braze: Braze?,
        screenApp: String?,
        productStyle: String?,
        isBeltatoSlider: Boolean,
        marketingTag: String?,
        seasonCode: String?,
        productCCIdApp: String?,
        soldOutProduct: String?,
        navType: String?
    ) {
        // Here the second value, the "home_…" string, travels as recScheme.
        val (source, recommendationSchemeId) = resolveSource(productViewedAnalytics)
        var finalSource = source
        var finalBreadcrumbs: String? = null
        var categoryKey: CategoryKey? = null
        var breadcrumbs: CategoryPath? = null

        // A category key is built only when the id, the name and the subcategory name are all
        // non-empty. A missing parent category name does not block it.
        val hasCategory = !productViewedAnalytics.categoryId.isNullOrEmpty()
            && !productViewedAnalytics.categoryName.isNullOrEmpty()
            && !productViewedAnalytics.subcategoryName.isNullOrEmpty()

        if (hasCategory) {
            categoryKey = CategoryKey(
                brandId = config.getBrandCode().lowercase(),
                categoryName = productViewedAnalytics.categoryName,
                subcategoryName = productViewedAnalytics.subcategoryName,
                categoryId = productViewedAnalytics.categoryId
            )

            // Products reached from search carry a category key but no breadcrumbs.
            if (!isFromSearch) {
                breadcrumbs = CategoryPath(
                    categoryName = productViewedAnalytics.categoryName,
                    parentCategoryName = productViewedAnalytics.parentCategoryName,
                    subcategoryName = productViewedAnalytics.subcategoryName
                )
            }
        }

        // For any navType containing "Buy It Again", source and breadcrumbs get the same value.
        // For example, "Buy It Again" gives "Buy It Again:Shop New Arrivals", which is then passed
        // through breadcrumbs.format when breadcrumbs exist. A null result from format keeps the
        // unformatted text.
        if (navType != null && navType.contains("Buy It Again")) {
            finalSource = "$navType:Shop New Arrivals"
            if (breadcrumbs != null) {
                finalSource = breadcrumbs.format(finalSource) ?: finalSource
            }
            finalBreadcrumbs = finalSource
        } else {
            if (breadcrumbs != null) {
                finalBreadcrumbs = breadcrumbs.format()
            }
            // In this branch, a non-empty productSource replaces whatever resolveSource chose,
            // including the "product recommendation" label.
            if (!productViewedAnalytics.productSource.isNullOrEmpty()) {
                finalSource = productViewedAnalytics.productSource
            }
        }

        val productName = listOf(productViewedAnalytics.productName)
        val productId = listOf(productViewedAnalytics.styleId)
        // Without a category on the model, the brand's display name is reported as the parent
        // category.
        val parentCategory = listOf(productViewedAnalytics.category ?: config.displayName())
        val categoryLabel = categoryKey?.label()
        val pageType = productViewedAnalytics.productDetailPageType
        val productDetailPageType = pageType?.let { listOf(it) }

        val submitValue = PdpEvent.ProductViewed(
            productName = productName,
            productId = productId,
            parentCategory = parentCategory,
            source = finalSource,
            recScheme = recommendationSchemeId,
            categoryKey = categoryLabel,
            screenApp = screenApp,
            breadcrumbs = finalBreadcrumbs,
            internalSearch = internalSearch,
            productStyle = productStyle,
            isBeltatoSlider = isBeltatoSlider,
            marketingTag = marketingTag,
            seasonCode = seasonCode,
            productCCIdApp = productCCIdApp,
            productDetailPageType = productDetailPageType,
            soldOutProduct = soldOutProduct
        )
        logPdpEvent(submitValue)
        // Braze gets the same serialized event as in trackProductAdded, and only when a Braze
        // instance is passed.
        braze?.logCustomEvent("Product Viewed", BrazeProperties(JSONObject(GsonInstrumentation.toJson(Gson(), submitValue))))
    }

    override fun trackResume() = logPdpEvent(PdpEvent.Resume)

    override fun trackProductShare(brandApp: String, productId: String, screenName: String) {
        logPdpEvent(PdpEvent.ProductShare(brandApp = brandApp, productId = listOf(productId.split("-").firstOrNull()), screenName = screenName))
    }

    override fun trackPageDetail(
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
    ) {
        // All arguments are forwarded unchanged. The three seller fields may be null, as
        // trackProductPage passes them.
        logScreenEvent(
            ScreenEvent.PageDetail(
                pageType = pageType,
                pageName = pageName,
                marketingTag = marketingTag,
                colorPaletteSeasonCode = colorPaletteSeasonCode,
                promoBannerApp = promoBannerApp,
                productCCIdApp = productCCIdApp,
                productPageType = productPageType,
                soldOutProduct = soldOutProduct,
                productSellerId = productSellerId,
                productSellerName = productSellerName,
                productDropship = productDropship
            )
        )
    }

    override fun trackPageError(pageType: String, pageName: String) {
        logScreenEvent(ScreenEvent.PageError(pageType = pageType, pageName = pageName))
    }

    override fun trackWishlistTap() = logPdpEvent(PdpEvent.WishlistTap)

    override fun trackBagTap() = logPdpEvent(PdpEvent.BagTap)

    override fun trackProductDetailsOpen(brandApp: String, productId: String, screenName: String, productDetailsTabApp: String) {
        logPdpEvent(PdpEvent.ProductDetailsOpen(brandApp = brandApp, productId = listOf(productId.split("-").firstOrNull()), screenName = screenName, productDetailsTabApp = productDetailsTabApp))
    }

    /**
     * This logs the same back-button event as trackBackTap.
     */
    override fun trackDismiss() = logEvent(AppEvent.BackButtonTappedEvent)

    /** The product page's details without seller fields (a product sold by the site itself). */
    fun trackProductPage(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCcIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?
    ) = trackPageDetail(
        pageType, pageName, marketingTag, colorPaletteSeasonCode, promoBannerApp, productCcIdApp,
        productPageType, soldOutProduct, null, null, null
    )
}

/** The brand's name in words, from its enum name: a camel-case name is split at its capitals. */
private fun Brand.displayName(): String = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")
