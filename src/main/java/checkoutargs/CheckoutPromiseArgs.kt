package checkoutargs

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

/** What the checkout screen opens with, as the bag hands it over in the activity's extras. */
data class CheckoutPromiseArgs(
    val checkoutInfo: CheckoutParcelable,
    val storesInfo: SimpleStoreInfoParcelable,
    val checkoutNavigation: CheckoutPromiseNavigation,
    val productsAnalyticsInfo: CheckoutAnalyticsInfoParcelable,
    val bagType: BagTypeParcelable,
    val pointConversionList: PointsConversionItemListParcelable?,
    val afterpayDynamicContent: DynamicContentModelParcelable?,
    val paypalDynamicContent: DynamicContentModelParcelable?,
    val afterpayCopyState: AfterpayCopyStateParcelable,
    val isThereBackOrderCartItem: Boolean,
    val bagSellerType: BagSellerType,
    val checkoutGroups: CheckoutGroupItemListParcelable,
)
