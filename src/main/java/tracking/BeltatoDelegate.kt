package tracking

import android.content.Context
import beltato.BeltatoViewModelImpl
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import brand2.Brand
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/**
 * Beltato calls shared by screens: the page banner, the cart and wishlist updates. Without an SDK
 * (a null manager) nothing is sent.
 */
class BeltatoDelegate : BeltatoDelegateProvider, BeltatoTracker {
    private val tracker = BeltatoViewModelImpl()

    /** The screen of the last banner request, or null before the first. */
    val lastDisplayedScreen: String? get() = tracker.lastTrackedScreen

    override fun onDisplayBanner(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) = tracker.trackBeltatoPageView(context, currentScreenName, page, path, sliderMargin, scrollableView, restrictionState)

    override fun onCartUpdated(beltatoManager: BeltatoApi?, cartData: List<CartItem>, reviewList: List<ReviewSnippetResult>?) =
        tracker.trackBeltatoCart(beltatoManager, cartData, reviewList)

    /**
     * Puts one product on the wishlist [wishListName]. The sku is the style id when there is one,
     * else the product id.
     */
    fun addToWishList(
        beltatoManager: BeltatoApi?,
        wishListName: String,
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        brand: Brand,
        styleId: String?
    ) {
        beltatoManager?.trackWishList(wishListName, listOf(WishListItem(styleId ?: productId, productId, 1)))
    }

    override fun setBeltatoShopperId(beltatoManager: BeltatoApi?, shopperId: String) {
        beltatoManager?.setShopperId(shopperId)
    }
}
