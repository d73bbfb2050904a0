/*
 * Unlike BeltatoTracker, no parameter here has a default, and the cart and review lists hold only
 * non-null elements.
 */
package granifysupport

import android.content.Context
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** A screen that reports its page views and the cart to the personalisation SDK. */
interface BeltatoPageListener {
    /**
     * Only the slider margins and the scrollable view may be null; every other argument is
     * required.
     */
    fun trackBeltatoPage(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    )

    /**
     * The manager may be null and the review list may be null as a whole, but the cart lines
     * themselves are non-null.
     */
    fun trackBeltatoCart(beltatoManager: BeltatoApi?, cartData: List<CartItem>, reviewList: List<ReviewSnippetResult>?)
}
