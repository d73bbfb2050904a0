package beltato.bridge

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem

/**
 * Interface used to interact with the Beltato SDK.
 */
interface BeltatoApi {
    fun trackOrder(order: Order)

    /**
     * In BeltatoClient this is the screen name last passed to trackPageView, or null before the
     * first call.
     */
    fun getCurrentScreen(): String?

    fun setShopperId(shopperId: String)

    fun setCurrentProduct(sku: String, productId: String)

    fun showCampaign(campaignId: String)

    fun clearShopperId()

    fun trackWishList(wishListName: String, wishListItemList: List<WishListItem>)

    /**
     * Sets the global restriction state; trackPageView also takes a separate per-page restriction
     * state.
     */
    fun setRestrictionState(beltatoRestrictionState: RestrictionMode)

    fun trackPageView(
        currentScreen: String,
        page: PageKind,
        path: String,
        activity: FragmentActivity,
        navigator: NavigatorAdapter,
        safeArea: () -> SliderMargins,
        scrollableView: ScrollableView?,
        pageRestrictionState: RestrictionMode
    )

    fun trackCart(items: Map<Product, Int>)

    /**
     * The carter is the callback used to add the current product to the cart.
     */
    fun trackProduct(productList: List<Product>, carter: Carter): Unit
}
