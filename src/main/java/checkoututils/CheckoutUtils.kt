package checkoututils

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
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
}
