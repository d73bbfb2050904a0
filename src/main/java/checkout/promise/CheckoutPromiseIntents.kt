/*
 * Rebuilds CheckoutPromiseArgs from the extras of the activity's launch intent, reading each field
 * under a fixed string key. A missing required value throws IllegalStateException through error(),
 * and so does a null intent or a null extras bundle. The point conversion list and both dynamic
 * content models may be null, and the backorder flag defaults to false. Each key here has to match
 * the one used when the intent was filled.
 */
package checkout.promise

import bundle.BundleExtras
import checkoutargs.CheckoutPromiseArgs
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.framework.dynamiccontent.model.DynamicContentModelParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutPromiseNavigation
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.CheckoutPromiseActivity

/**
 * The extras are read again on every call and no result is cached, so each call repeats all the
 * Bundle lookups and the null checks.
 */
fun CheckoutPromiseActivity.toCheckoutPromiseArgs(): CheckoutPromiseArgs {
    val activity = this
    // A null intent and a null extras bundle both end at the final error, whose message mentions
    // only the intent and includes the activity's toString.
    return activity.intent?.extras?.let {
        // Parcelable and Serializable values go through the BundleExtras compat helpers with an
        // explicit class, while the Boolean flag uses Bundle.getBoolean directly. Required fields
        // are checked in argument order, so the first missing one decides which error message is
        // thrown.
        CheckoutPromiseArgs(
            checkoutInfo = BundleExtras.getParcelableCompat(it, "checkout_info", CheckoutParcelable::class.java)
                ?: error("checkoutInfo is null"),
            storesInfo = BundleExtras.getParcelableCompat(it, "stores_info", SimpleStoreInfoParcelable::class.java)
                ?: error("storesInfo is null"),
            checkoutNavigation = BundleExtras.getSerializableCompat(it, "checkout_navigation", CheckoutPromiseNavigation::class.java)
                ?: error("checkoutNavigation is null"),
            productsAnalyticsInfo = BundleExtras.getParcelableCompat(it, "products_analytics_info", CheckoutAnalyticsInfoParcelable::class.java)
                ?: error("productsAnalyticsInfo is null"),
            bagType = BundleExtras.getParcelableCompat(it, "bag_type", BagTypeParcelable::class.java)
                ?: error("bagType is null"),
            pointConversionList = BundleExtras.getParcelableCompat(it, "point_conversion_list", PointsConversionItemListParcelable::class.java),
            afterpayDynamicContent = BundleExtras.getParcelableCompat(it, "afterpay_dynamic_content", DynamicContentModelParcelable::class.java),
            paypalDynamicContent = BundleExtras.getParcelableCompat(it, "paypal_dynamic_content", DynamicContentModelParcelable::class.java),
            afterpayCopyState = BundleExtras.getParcelableCompat(it, "afterpay_copy_state", AfterpayCopyStateParcelable::class.java)
                ?: error("afterpayCopyStateParcelable is null"),
            isThereBackOrderCartItem = it.getBoolean("is_there_backorder_cart_item", false),
            bagSellerType = BundleExtras.getSerializableCompat(it, "bag_seller_type", BagSellerType::class.java)
                ?: error("bagSellerType is null"),
            checkoutGroups = BundleExtras.getParcelableCompat(it, "checkout_groups", CheckoutGroupItemListParcelable::class.java)
                ?: error("checkoutGroups is null"),
        )
    } ?: error("Activity $activity has a null Intent")
}
