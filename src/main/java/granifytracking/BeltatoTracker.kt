/*
 * Declares the tracking contract that BeltatoTrackerDelegate implements by forwarding to the
 * shared Beltato view model.
 */
package granifytracking

import android.content.Context
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/** A screen that reports its page views and the shopper's cart to Beltato. */
interface BeltatoTracker {
    /**
     * sliderMargin and scrollableView default to null. Because restrictionState comes after them,
     * it must be passed by name when they are left out.
     */
    fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins? = null,
        scrollableView: ScrollableView? = null,
        restrictionState: RestrictionMode
    )

    /**
     * Both lists may contain null entries; the delegate drops them before forwarding.
     */
    fun trackCartItems(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem?>,
        reviewList: List<ReviewSnippetResult?>?
    )
}
