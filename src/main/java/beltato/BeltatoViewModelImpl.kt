package beltato

import android.content.Context
import androidx.fragment.app.FragmentActivity
import beltato.bridge.BeltatoApi
import beltato.bridge.NavigatorAdapter
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.presentation.shared.BeltatoManagerHolder

/**
 * Sends the bag's lines to the SDK. Without an SDK (a null manager) nothing is sent. A page view
 * goes to the SDK the app started ([BeltatoManagerHolder]) over the screen's activity (the context
 * the screen passes), and is remembered as the last screen tracked.
 */
class BeltatoViewModelImpl : BeltatoViewModel {
    var lastTrackedScreen: String? = null
        private set

    override fun saveToWishList(beltatoManager: BeltatoApi?, wishListName: String, myBagSavedItemsList: List<CartItem>) {
        beltatoManager?.trackWishList(
            wishListName,
            myBagSavedItemsList.map { WishListItem(it.sku.id, it.product.id, it.quantity) }
        )
    }

    override fun trackBeltatoPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) {
        lastTrackedScreen = currentScreenName
        val activity = context as? FragmentActivity ?: return
        BeltatoManagerHolder.current?.trackPageView(
            currentScreenName, page, path, activity, NavigatorAdapter(null),
            { sliderMargin ?: SliderMargins() }, scrollableView, restrictionState
        )
    }

    /** Quantities are summed per product, so two lines of one sku count once with both quantities. */
    override fun trackBeltatoCart(beltatoManager: BeltatoApi?, cartData: List<CartItem>, reviewList: List<ReviewSnippetResult>?) {
        beltatoManager ?: return
        val items = LinkedHashMap<Product, Int>()
        cartData.forEach { line ->
            val product = Product(
                sku = line.sku.id,
                productId = line.product.id,
                title = line.product.name,
                price = line.product.price,
                regularPrice = line.product.listPrice,
                image = line.product.imageUrl
            )
            items[product] = (items[product] ?: 0) + line.quantity
        }
        beltatoManager.trackCart(items)
    }
}
