/*
 * Bundles what the accelerated guest information step returns: the checkout, bag type and seller
 * type, a backorder flag, and where to navigate next.
 */
package guest

import checkout.Navigation
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.model.BagType

data class AcceleratedGuestInformationResult(
    val checkout: Checkout,
    val bagType: BagType,
    val isThereBackorderCartItem: Boolean,
    val bagSellerType: BagSellerType,
    val navigation: Navigation
)
