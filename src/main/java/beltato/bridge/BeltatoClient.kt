/*
 * Forwards each BeltatoApi call to the static Beltato SDK object. On the way it turns the bridge's
 * own RestrictionMode and PageKind into the SDK's RestrictionState and PageType, and wraps site
 * ids in SiteIdentifier. The only state the class keeps is the last screen name given to
 * trackPageView, which getCurrentScreen returns. Setup and listener methods sit outside the
 * interface: activateBeltato, the group provider, the child site id and the three subscriptions.
 * They hand their arguments or callbacks straight to the SDK.
 */
package beltato.bridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem

/**
 * Default implementation of [BeltatoApi], acts as a bridge to the [com.garnora.granifysdk.Beltato] SDK.
 */
class BeltatoClient : BeltatoApi {
    /**
     * Written only by trackPageView; no other method here, clearShopperId included, resets it.
     */
    private var currentScreen: String? = null

    /**
     * Shared by setRestrictionState and trackPageView, so the global and per-page states are
     * converted the same way. The when has no else branch, so a new RestrictionMode constant fails
     * to compile until it gets a branch here.
     */
    private fun toRestrictionState(beltatoRestrictionState: RestrictionMode): RestrictionState = when (beltatoRestrictionState) {
        RestrictionMode.UNRESTRICTED -> RestrictionState.UNRESTRICTED
        RestrictionMode.RESTRICTED -> RestrictionState.RESTRICTED
    }

    override fun trackOrder(order: Order) = Beltato.trackOrder(order = order)

    override fun getCurrentScreen(): String? = currentScreen

    override fun setShopperId(shopperId: String) = Beltato.setShopperId(shopperId = shopperId)

    override fun setCurrentProduct(sku: String, productId: String) = Beltato.setCurrentProduct(sku = sku, productId = productId)

    override fun showCampaign(campaignId: String) = Beltato.showCampaign(campaignId = campaignId)

    override fun clearShopperId() = Beltato.clearShopperId()

    override fun trackWishList(wishListName: String, wishListItemList: List<WishListItem>) = Beltato.trackWishList(wishListName = wishListName, itemList = wishListItemList)

    override fun setRestrictionState(beltatoRestrictionState: RestrictionMode) = Beltato.setRestrictionState(toRestrictionState(beltatoRestrictionState))

    override fun trackPageView(
        currentScreen: String,
        page: PageKind,
        path: String,
        activity: FragmentActivity,
        navigator: NavigatorAdapter,
        safeArea: () -> SliderMargins,
        scrollableView: ScrollableView?,
        beltatoRestrictionState: RestrictionMode
    ) {
        // Stored before the SDK call, so getCurrentScreen already returns the new name even if
        // Beltato.trackPageView throws. The screen name itself is never sent to the SDK.
        this.currentScreen = currentScreen

        // Each bridge constant maps to the SDK constant with the same name, for example
        // PageKind.WISHLIST to PageType.WISHLIST, so the order of the PageKind declarations does
        // not matter.
        val kind: PageType = when(page) {
            PageKind.HOME -> PageType.HOME
            PageKind.PRODUCT -> PageType.PRODUCT
            PageKind.COLLECTION -> PageType.COLLECTION
            PageKind.SEARCH -> PageType.SEARCH
            PageKind.BLOG -> PageType.BLOG
            PageKind.CART -> PageType.CART
            PageKind.CHECKOUT -> PageType.CHECKOUT
            PageKind.FLIGHTS -> PageType.FLIGHTS
            PageKind.ACCOUNT -> PageType.ACCOUNT
            PageKind.LOGIN -> PageType.LOGIN
            PageKind.INFO -> PageType.INFO
            PageKind.GUIDE -> PageType.GUIDE
            PageKind.VIDEO -> PageType.VIDEO
            PageKind.OTHER -> PageType.OTHER
            PageKind.WISHLIST -> PageType.WISHLIST
            PageKind.RECEIPT -> PageType.RECEIPT
        }

        // The SDK page is identified only by the mapped kind plus path. The safeArea lambda is
        // passed without being called, so the SDK gets the margins whenever it invokes it.
        // scrollableView may be null.
        return Beltato.trackPageView(
            pageIdentifier = PageIdentifier(
                kind,
                path
            ),
            componentActivity = activity,
            navigator = navigator,
            safeArea = safeArea,
            scrollableView = scrollableView,
            pageRestrictionState = toRestrictionState(beltatoRestrictionState)
        )
    }

    override fun trackCart(items: Map<Product, Int>) =  Beltato.trackCart(items = items)

    override fun trackProduct(productList: List<Product>, carter: Carter) =  Beltato.trackProduct(productList = productList, carter)

    /**
     * Not on BeltatoApi, so callers must hold a BeltatoClient to use it. The raw siteId becomes a
     * SiteIdentifier, and version goes to the SDK as integrationVersion.
     */
    fun activateBeltato(applicationContext: Context, siteId: String, version: String) = Beltato.activateBeltato(
        BeltatoConfiguration(
            applicationContext = applicationContext,
            siteIdentifier = SiteIdentifier(siteId),
            integrationVersion = version,
        )
    )

    fun registerGroupProvider(provider: () -> MatchingGroup) {
        // The wrapper calls provider on every invocation, so the group is worked out each time the
        // SDK asks for it, not once at registration.
        return Beltato.registerGroupAssignmentProvider { provider.invoke() }
    }

    /**
     * childId is wrapped in a SiteIdentifier, the same way as the siteId given to activateBeltato.
     */
    fun setChildSiteId(childId: String) = Beltato.setChildSiteId(siteId = SiteIdentifier(childId))

    /**
     * This and the two subscriptions below pass the caller's handler to the SDK unchanged.
     */
    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) = Beltato.subscribeErrorReporting(handler)

    fun subscribeGroupAssigned(handler: (MatchingGroup) -> Unit) = Beltato.subscribeGroupAssigned(handler)

    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) = Beltato.subscribeMessageShown(handler)
}
