package checkoututils

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourceData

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
}
