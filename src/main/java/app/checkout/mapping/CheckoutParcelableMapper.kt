package app.checkout.mapping

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable

/** Between the checkout and its bundle form. */
class CheckoutParcelableMapper {
    fun toCheckoutParcelable(checkout: Checkout): CheckoutParcelable = CheckoutParcelable(checkout)

    fun toCheckout(checkoutParcelable: CheckoutParcelable): Checkout = checkoutParcelable.checkout
}
