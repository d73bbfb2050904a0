package checkoututils

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress

/** Lookups over the checkout's shipping addresses. */
object CheckoutUtils {

    fun toAddressList(addresses: List<CheckoutAddress>?): List<CheckoutAddress> = addresses.orEmpty()

    /** The id of the selected address; null when none is selected. */
    fun getSelectedId(addresses: List<CheckoutAddress>): String? = addresses.firstOrNull { it.selected }?.id

    fun findAddress(addresses: List<CheckoutAddress>, id: String?): CheckoutAddress? =
        id?.let { addresses.firstOrNull { address -> address.id == it } }
}
