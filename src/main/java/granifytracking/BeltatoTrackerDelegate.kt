package granifytracking

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import beltato.BeltatoViewModelImpl
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import java.lang.ref.WeakReference

/**
 * The [BeltatoTracker] work a screen hands on: page views and cart lines go through the shared
 * Beltato view model; the screen's activity and navigation are held weakly for the SDK's page.
 */
class BeltatoTrackerDelegate : BeltatoTracker {
    private val tracker = BeltatoViewModelImpl()
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var navControllerRef: WeakReference<NavController>? = null

    /** The screen of the last page view, or null before the first. */
    val lastTrackedScreen: String? get() = tracker.lastTrackedScreen

    fun setNavigation(activity: FragmentActivity, navController: NavController) {
        activityRef = WeakReference(activity)
        navControllerRef = WeakReference(navController)
    }

    override fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) = tracker.trackBeltatoPageView(context, currentScreenName, page, path, sliderMargin, scrollableView, restrictionState)

    /** Empty lines are dropped; the reviews go with the lines. */
    override fun trackCartItems(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem?>,
        reviewList: List<ReviewSnippetResult?>?
    ) = tracker.trackBeltatoCart(beltatoManager, cartData.filterNotNull(), reviewList?.filterNotNull())
}
