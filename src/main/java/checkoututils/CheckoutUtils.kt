package checkoututils

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroupItem
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroupItemList
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourceData
import app.util.reformatDate

/** Lookups over the checkout's shipping addresses. */
object CheckoutUtils {

    fun toAddressList(addresses: List<CheckoutAddress>?): List<CheckoutAddress> = addresses.orEmpty()

    /** The id of the selected address; null when none is selected. */
    fun getSelectedId(addresses: List<CheckoutAddress>): String? = addresses.firstOrNull { it.selected }?.id

    fun findAddress(addresses: List<CheckoutAddress>, id: String?): CheckoutAddress? =
        id?.let { addresses.firstOrNull { address -> address.id == it } }

    /** The url of a product's main image, else of its first one; null when it has none. */
    fun getImageUrl(images: List<ImageResourceData>?): String? =
        (images?.firstOrNull { it.usage == "main" } ?: images?.firstOrNull())?.url

    /** Afterpay pays orders shipped only, with something left to pay after gift cards. */
    fun isAfterpayEligible(checkout: Checkout): Boolean =
        checkout.orderSummary.total > 0 && !checkout.giftCardCoversOrderPayment && checkout.pickUpOrderType == PickupOrderType.OnlyShipping

    /** PayPal pays any order with something left to pay after gift cards. */
    fun isPayPalEligible(checkout: Checkout): Boolean =
        checkout.orderSummary.total > 0 && !checkout.giftCardCoversOrderPayment

    fun isPickUpOnly(checkout: Checkout): Boolean = checkout.pickUpOrderType == PickupOrderType.OnlyPickup

    fun isDeliveryOnly(checkout: Checkout): Boolean = checkout.pickUpOrderType == PickupOrderType.OnlyShipping

    /** How many pieces the order holds (quantities summed over its lines). */
    fun countItems(checkout: Checkout): Int = checkout.cartItems.orEmpty().sumOf { it.quantity }

    /**
     * The shipped lines (no pickup store) by the checkout group they go out with; a line naming no
     * known group goes with the first group.
     */
    fun groupCheckoutGroups(checkout: Checkout): CheckoutGroupItemList {
        val groups = checkout.checkoutGroups
        val shipped = checkout.cartItems.orEmpty().filter { it.shipToNode == null }
        val byGroup = shipped.groupBy { item -> groups.firstOrNull { it.groupId == item.groupId } ?: groups.firstOrNull() }
        return CheckoutGroupItemList(byGroup.mapNotNull { (group, items) -> group?.let { CheckoutGroupItem(it, items) } })
    }

    /** A "yyyy-MM-dd" date in [outputFormat]; "" when it can't be read. */
    fun formatDate(dateString: String, outputFormat: String): String =
        reformatDate(dateString.take(10), "yyyy-MM-dd", outputFormat)
}
