/*
 * Declares the analytics calls that screens use for page, session, navigation, product-list, cart
 * and experiment events, with no implementation here. updateWallet is the only suspend member, so
 * it must be called from a coroutine or another suspend function.
 */
package app.analytics7

import app.analytics.category.CategoryKey
import app.analytics.category.CategoryPath
import analytics3.BaseAnalyticsEvent
import android.net.Uri
import com.braze.Braze
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet

interface AnalyticsTracker {
    fun trackPageDisplayed()
    fun trackSegment(segment: String)
    /**
     * Accepts null, so a caller can pass no featured content as well as a value.
     */
    fun setFeaturedContentAnalytics(featuredContentAnalytics: FeaturedContentAnalytics?)
    fun trackScreenDismissed()
    fun trackScreenExit()
    fun trackSessionEnd()
    fun trackSessionStart()

    fun trackFeaturedEvent(featuredEvent: BaseAnalyticsEvent)
    fun trackExperimentPageView(pageType: String, pageName: String, experimentVariation: String)

    fun trackItemClick(screen: String, itemId: String)
    fun trackItemView(screen: String, itemId: String)
    fun trackLocationView(screen: String, location: String)
    fun trackAppOpen()
    fun handleDeepLink(uri: Uri)
    fun trackWebHierarchy(webHierarchyAnalyticsModel: CategoryKey, navTrafficAnalyticsModel: CategoryPath)
    /**
     * promoBannerApp and testVariation default to empty strings, so a caller with neither can
     * leave them out; a Kotlin override may not redeclare these defaults, so every implementation
     * gets the same ones.
     */
    fun trackProductListScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String = "",
        testVariation: String = ""
    )

    fun trackProductListSearchScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String = "",
        testVariation: String = ""
    )

    /**
     * The last three parameters default to empty strings, and braze is nullable, so a caller
     * without a Braze instance passes null.
     */
    fun trackSubcategorySelected(
        webHierarchyAnalyticsModel: CategoryKey,
        categoryId: String,
        ctgIdApp: String,
        categorySource: String,
        navHierarchyAnalyticsModel: CategoryKey,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        navType: String,
        pageType: String = "",
        pageName: String = "",
        plpSource: String = ""
    )

    /**
     * Unlike trackSubcategorySelected, every parameter here is required, including pageType and
     * pageName.
     */
    fun trackCategorySelected(
        id: String,
        name: String,
        navHierarchyAnalyticsModel: CategoryKey,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        pageType: String,
        pageName: String,
        navType: String
    )

    fun trackCartViewed()
    fun trackScreenViewed()
    fun trackFilterApplied(filters: String, subCategoryName: String, screen: String)
    fun trackGridViewChanged(screen: String, gridView: String)
    fun trackTraceStarted(traceId: String)
    fun trackBrandChanged(currentBrand: String, newBrand: String)
    suspend fun updateWallet(wallet: Wallet?)

    /** Sends one shop event as it is. */
    fun trackEvent(event: shopevents.ShopEvent)
}
