/*
 * Declares the reporting calls. In BeltatoViewModelImpl the wish-list and cart calls go to the
 * manager passed in and do nothing when it is null, while the page view uses the SDK held by
 * BeltatoManagerHolder and needs a FragmentActivity context.
 */
package beltato

import android.content.Context
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** What a screen reports to the Beltato SDK: saved lists, page views and the bag. */
interface BeltatoViewModel {
    /**
     * Each saved item becomes a wish-list entry of sku id, product id and quantity.
     */
    fun saveToWishList(beltatoManager: BeltatoApi?, wishListName: String, myBagSavedItemsList: List<CartItem>)

    fun trackBeltatoPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    )

    fun trackBeltatoCart(beltatoManager: BeltatoApi?, cartData: List<CartItem>, reviewList: List<ReviewSnippetResult>?)
}
