package checkout.card

import androidx.compose.ui.unit.Dp
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct

/**
 * One row of the order confirmation, top to bottom as the screen lists them: the thank-you with the
 * order number, the shipped and picked-up lines, what the order saved and came to, and the offers.
 * Money is already formatted for display.
 */
sealed class OrderItem {
    data class Separator(val height: Dp) : OrderItem()

    data class Spacer(val height: Dp) : OrderItem()

    /** Greets the shopper; [email] is where the receipt goes. */
    data class Header(val greeting: String, val email: String?) : OrderItem()

    data class ThankYou(
        val orderId: String,
        val message: String,
        val deliveryDates: String,
        val icon: Int? = null,
    ) : OrderItem()

    /** The lines shipped to [header] (the address), with the count in [recommendationsTitle]. */
    data class Shipping(
        val title: String,
        val subtitle: String?,
        val header: String,
        val changeText: CharSequence,
        val recommendationsTitle: String,
        val recommendations: List<ThumbnailProduct>,
    ) : OrderItem()

    /** The lines picked up at one store. */
    data class PickupStore(
        val storeId: String,
        val storeName: String,
        val pickupPersonName: String,
        val pickupPersonDetails: String?,
        val storeAddress: String,
        val storePhone: String?,
        val storeDetails: String,
        val productsLabel: String,
        val products: List<ThumbnailProduct>,
    ) : OrderItem()

    /** How the order was paid and what it saved; the rows with a null value are left out. */
    data class SavingsBreakdown(
        val paymentMethod: String,
        val paymentInstrument: String,
        val paymentName: String,
        val breakdownLabel: String,
        val breakdownValue: String,
        val thisOrderSavings: String,
        val thankYouMessage: String,
        val moneySaved: String? = null,
        val weeklyAdSavings: String? = null,
        val coupons: String? = null,
        val couponsLabel: String? = null,
        val columnSavings: String? = null,
        val memberSave: String? = null,
        val taxState: String? = null,
        val additionalSavings: String? = null,
        val totalOrderSavings: String? = null,
        val additionalSavingsLabel: String = "",
    ) : OrderItem()

    /** The order's money: label to amount, in order, ending with the total. */
    data class Totals(val rows: List<Pair<String, String>>, val total: String, val stateRegulatoryFee: String? = null) : OrderItem()

    object OrderId : OrderItem()

    object PushNotification : OrderItem()

    data class Promo(val title: String, val products: List<Item>) : OrderItem()
}
